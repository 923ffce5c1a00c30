package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK's interstitial, not the vendor's SDK: no network. loadAD answers on the
 * main looper; show puts up a plain window, and closing it closes the ad. An empty app or position
 * id gets no ad.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog window;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(400, "empty app id or position id"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        destroy();
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(106, 27, 154));
        ad.setPadding(120, 120, 120, 120);
        window = new Dialog(activity);
        window.setContentView(ad);
        window.setOnDismissListener(dialog -> listener.onADClosed());
        window.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }
}
