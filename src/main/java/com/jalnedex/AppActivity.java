/*
 * The main activity after the splash. On create it closes the splash through a static call and has
 * the AdManager singleton build the banner and interstitial for this activity.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's main screen, opened by the splash. It closes the splash and sets up the ads that the
 * game's scripts show through AdManager's static calls.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginActivity.finishActivity();
		AdManager.getInstance().initBannerAndInterstitial(this);
	}

	@Override
	protected void onDestroy() {
		// The ads are released before super.onDestroy, so AdManager takes down the banner views
		// and the interstitial window while this activity is still being destroyed;
		// AppActivityTest checks both.
		AdManager.getInstance().onDestroy();
		super.onDestroy();
	}
}
