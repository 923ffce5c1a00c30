/*
 * Drives banner and interstitial ads for one game Activity through a shared instance.
 * initBannerAndInterstitial stores the Activity, adds a bottom-centred banner container to its
 * content view, builds the interstitial, and only then creates the static handler. Static senders
 * post message codes to that handler, and its handleMessage runs the matching instance method on
 * the handler's thread. The native, hall and video requests all end in an interstitial load. An
 * interstitial is shown from its listener as soon as it is received, and onDestroy destroys both
 * ads and clears the handler and the shared instance.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class AdManager {
    /**
     * The context passed to initBannerAndInterstitial; AdHandler passes it on to showBannar and
     * showInsert, and onDestroy does not clear it.
     */
    private Context ctx;
    public static final String TAG = "ADManager";

    /**
     * Created lazily by getInstance; onDestroy sets it back to null, so the next getInstance
     * builds a fresh, uninitialised instance.
     */
    private static AdManager adsManager;
    
    /**
     * Created in initBannar and placed inside bannerContainer; show and close change the
     * container's visibility, not the banner's.
     */
    private UnifiedBannerView banner;
    private FrameLayout bannerContainer;
    
    private UnifiedInterstitialAD interstitial;
 
    /**
     * Static so the static senders can reach it. It is null until initBannerAndInterstitial runs
     * and again after onDestroy, so every static sender needs that call first.
     */
    private static Handler handler = null;
    
    /**
     * These codes go in Message.what and are matched in AdHandler.handleMessage, so each must
     * differ from the others.
     */
    private final static int SHOW_BANNER = 1009;
    private final static int SHOW_INTERSTITIAL = 1010;    
    private final static int CLOSE_BANNER = 1011;
    private final static int SHOW_NATIVEAD = 1013;
    private final static int SHOW_NATIVEAD_HALL = 1014;
    private final static int SHOW_VIDEOAD = 1015;
    
    public static AdManager getInstance() {
        if (adsManager == null) {
            adsManager = new AdManager();
        }
        return adsManager;
    }

    // 通过Handler发送消息展示Banner广告
    public static void showBannerStatic() {
        // Posting instead of calling showBannar directly moves the work onto the handler's thread,
        // so callers on other threads can use it; when getAdFlag returns anything but 1 (for
        // example 0), nothing is sent.
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    // 通过Handler发送消息展示插页广告
    public static void showInsertStatic() {
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }

    // 通过Handler发送消息展示原生广告（实际展示插页广告）
    public static void showNativeStatic() {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD;
        handler.sendMessage(msg);
    }

    // 通过Handler发送消息展示大厅原生广告（实际展示插页广告）
    public static void showNativeStaticHall() {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD_HALL;
        handler.sendMessage(msg);
    }

    // 通过Handler发送消息展示视频广告（实际展示插页广告）
    public static void showVideoStatic() {
        Message msg = new Message();
        msg.what = SHOW_VIDEOAD;
        handler.sendMessage(msg);
    }
    
    public static void closeBannerStatic() {
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }    


    /**
     * An inner, non-static class, so handleMessage can reach ctx and the ad fields of the instance
     * that built it. The no-argument Handler constructor binds to the Looper of the thread that
     * runs initBannerAndInterstitial, so that thread must have one; view changes such as the
     * banner visibility then happen on it.
     */
    private class AdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SHOW_BANNER:
                // 展现Banner广告
                showBannar(ctx);
                break;
            case SHOW_INTERSTITIAL:
                // 展现插页广告
                showInsert(ctx);
                break;
            case SHOW_NATIVEAD_HALL:
            	//展现原生广告
            	showInsert(ctx);
            	break;
            // showVideo also ends in showInsert(ctx), so this case behaves like the native ones.
            case SHOW_VIDEOAD:
            	//展现视频广告
            	showVideo();
            	break;
			case SHOW_NATIVEAD:
				//原生广告
				showInsert(ctx);
				break;
			case CLOSE_BANNER:
				//退出关闭广告
	            closeBanner();
	            break;				
            // Unknown codes are ignored.
            default:
                break;
            }
        }
    }

    // 初始化插页和Banner 在游戏入口Activity中调用
    public void initBannerAndInterstitial(Context context) {
        // ctx is set before the handler exists, so no message can reach this instance while ctx is
        // still unset.
        this.ctx = context;
        // 初始化Banner
        initBannar(context);
        // 初始化插页广告
        initInsert(context);
        // Assigned last. Until this line the static senders still see null, or the handler from an
        // earlier init.
        handler = new AdHandler();
    }

    public void initBannar(Context context) {
        // Banner初始化
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The later cast requires context to be an Activity and throws ClassCastException
        // otherwise; addContentView layers this container over the existing content, and the
        // gravity above pins it to the bottom centre.
        bannerContainer = new FrameLayout(context);
        ((Activity) context).addContentView(bannerContainer, adParams);
        
    	// Only builds the banner view and makes no request, because loading waits for showBannar.
    	// The listener only logs, and none of its callbacks change the container's visibility.
    	banner = new UnifiedBannerView((Activity) context, Common.PLATFORM_AD_ID, Common.BANNER_ID,
                new UnifiedBannerADListener() {
                    // 填充广告失败后调用
                    @Override
                    public void onNoAD(AdError error) {
                    	Log.i("ADManager", "BannerNoADCode=" + error.getErrorCode());
                    }

                    @Override
                    public void onADReceive() {
                        Log.i("ADManager", "BannerAD onADReceive");
                    }

                    // Banner展示时回调
                    @Override
                    public void onADExposure() {
                    	Log.i("ADManager", "BannerAD onADExposure");
                    }

                    // 广告关闭后调用
                    @Override
                    public void onADClosed() {
                    	Log.i("ADManager", "BannerAD onADClosed");
                    }

                    // 点击广告时回调
                    @Override
                    public void onADClicked() {
                    	Log.i("ADManager", "BannerAD onADClicked");
                    }

                    // 当广告点击数据给了下游APP后调用
                    @Override
                    public void onADLeftApplication() {
                    	Log.i("ADManager", "BannerAD onADLeftApplication");
                    }

                    // 当点击广告打开浮层（例如内容页或落地页）时回调
                    @Override
                    public void onADOpenOverlay() {
                    	Log.i("ADManager", "BannerAD onADOpenOverlay");
                    }

                    // 当广告打开的浮层（例如内容页或落地页）关闭时回调
                    @Override
                    public void onADCloseOverlay() {
                    	Log.i("ADManager", "BannerAD onADCloseOverlay");
                    }
                });
        // With the banner inside the container, hiding the container hides the banner too.
        bannerContainer.addView(banner);
        
    }

    /**
     * Uses the same Activity cast as initBannar. Because the listener calls show() from
     * onADReceive, every loadAD made through showInsert leads straight to display once an ad
     * arrives; onNoAD only logs the error code.
     */
    public void initInsert(Context context) {
		    	
        // 插页广告初始化，收到广告后立即展示
        interstitial = new UnifiedInterstitialAD((Activity)context, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID,
                 new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        // This runs after a loadAD that follows construction, so the interstitial
                        // field already refers to this ad object.
                        interstitial.show();
                        Log.i("ADManager", "InsertAd onADReceive");
            
                    }

                    @Override
                    public void onADExposure() {
                    	Log.i("ADManager", "InsertAd onADExposure");
                    }

                    @Override
                    public void onADClicked() {
                        Log.i("ADManager", "InsertAd onADClicked");
                    }

                    @Override
                    public void onADLeftApplication() {
                    	Log.i("ADManager", "InsertAd onADLeftApplication");
                    }

                    @Override
                    public void onADClosed() {
                        Log.i("ADManager", "InsertAd onADClosed");
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        Log.i("ADManager", "InsertNoADCode=" + error.getErrorCode());
                        // 广告请求无填充调用
                    }

                    @Override
                    public void onADOpened() {
                    	Log.i("ADManager", "InsertAd onADOpened");
                    }
                });
    }


    // 隐藏Banner容器
    public void closeBanner() {
    	Log.d("ADManager", "on close banner");
	
    	// Only the container is hidden, and the banner object is kept; showBannar makes the
    	// container visible again and issues a new load.
    	if (bannerContainer != null) {
    		bannerContainer.setVisibility(View.INVISIBLE);
    	}

    }
    
    public void showBannar(Context context) {
    	Log.d("ADManager", "on show banner");
    	// initBannar sets bannerContainer and then banner, so a non-null container is taken to
    	// mean the banner can be loaded; before init this branch only logs.
    	if (bannerContainer == null) {
    		Log.d("ADManager", "on show banner bannerContainer is null");
    	} else {
			bannerContainer.setVisibility(View.VISIBLE);
			// Each show issues a fresh loadAD on the same banner view.
			banner.loadAD();
			Log.d("ADManager", "on show banner end");
    	}
    }

    public void showInsert(Context context) {
    	
    	Log.d("ADManager", "on show insert");
		// interstitial comes from initInsert, so init must run first; the ad appears later, from
		// onADReceive, not from this call.
		interstitial.loadAD();
        
    }

    /**
     * Delegates to showInsert with the context saved at init.
     */
    public void showVideo() {
    	showInsert(ctx);
    }

    /**
     * Call from the main Activity's onDestroy. It lets go of the Activity, so after this the ads
     * must be created again through init before another show.
     */
    public void onDestroy() {
        // 销毁广告, 在游戏的主Actvity destroy时destroy
        if (banner != null) {
            banner.destroy();
        }
        if (interstitial != null) {
            interstitial.destroy();
        }
        handler = null;
        // With adsManager null, getInstance returns a new object whose ad fields are unset.
        adsManager = null;
    }

}
