package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK, not the vendor's SDK: it keeps the scenario and logs each page
 * session with its length; nothing is sent anywhere.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static EScenarioType scenario;
    private static final Map<String, Long> resumedAt = new HashMap<>();

    public static void setScenarioType(Context context, EScenarioType type) {
        scenario = type;
    }

    public static void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static void onPause(Context context) {
        String page = context.getClass().getName();
        Long start = resumedAt.remove(page);
        if (start != null) {
            Log.i(TAG, scenario + " session " + page + ": " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
