/*
 * Runs the startup screen. It shows a splash ad over a placeholder background while
 * PlatformLoginUtil's login runs on a separate thread, then opens AppActivity. The activity is its
 * own splash listener, and both onADDismissed and onNoAD call next(), which starts AppActivity and
 * finishes this screen. A static reference lets other code close the screen through
 * finishActivity, and the Back and Home keys are consumed while it is open.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements SplashADListener {

	/**
	 * Set at the end of onCreate. finishActivity finishes that activity and clears the reference,
	 * and does nothing when it is already null.
	 */
	private static Activity login = null;
	public static void finishActivity() {
		if( login != null ) {
			login.finish();
			login = null;
		}
	}

	private ViewGroup container;

	private ImageView splashHolder;
	private SplashAD splashAD;
	private TextView text;

	private static String TAG = "LoginActivity";

	@Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		setContentView(R.layout.splash_layout);

  		container = this.findViewById(R.id.splash_container);

  		splashHolder = this.findViewById(R.id.splashBg);
        text = this.findViewById(R.id.text_desc);
        text.setText(Common.SPLASH_AD_DESC);

		// The splash request is made before the login thread starts; its outcome arrives through
		// this activity's SplashADListener methods.
		fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);

		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
  		// Login runs on its own thread, so onCreate returns without waiting for it; any exception
  		// is only logged and does not stop the splash flow.
  		new Thread() {
  			public void run() {
  				try {
  					PlatformLoginUtil.getInstance().login();
  				} catch(Exception ex) {
  					Log.e(TAG,ex.toString());
  				}
  			}
  		}.start();
  		
  		login = this;
  	}

  	private void fetchSplashAD(Activity activity, ViewGroup adContainer, String appId, String posId, SplashADListener adListener) {
        splashAD = new SplashAD(activity, adContainer, appId, posId, adListener);
    }


  	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
  	protected void onStart() {
  		super.onStart();
  	}

	@Override
	public void onPause() {
  		super.onPause();
  		// The analytics agent's onPause and onResume calls are paired across these two callbacks,
  		// so keep both when changing the lifecycle code.
  		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so Back does not close the splash screen; any other key
		// falls through to the default handling.
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			return true;
		} else if( keyCode == KeyEvent.KEYCODE_HOME ) {
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

    @Override
    public void onADDismissed() {
        Log.i(TAG, "SplashADDismissed");
        next();
    }

    /**
     * Called from both onADDismissed and onNoAD, so the game opens whether or not an ad was shown.
     */
    private void next(){
		Intent intent = new Intent(this, AppActivity.class);
		startActivity(intent);
		finish();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(
                TAG,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        next();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "SplashADPresent");
        // The placeholder background is hidden only once the ad is actually on screen.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "SplashADClicked");
    }

	@Override
	public void onADTick(long l) {
		// Logs each tick value the SDK reports, in milliseconds.
		Log.i(TAG, "SplashADTick " + l + "ms");
	}

    @Override
    public void onADExposure() {
        Log.i(TAG, "SplashADExposure");
    }
}
