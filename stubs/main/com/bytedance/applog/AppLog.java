package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppLog analytics SDK (stubs/, no report server): logs what it is given, and
 * through the config's logger when one is set.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static ILogger logger;

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config);
        if (config.logger != null) {
            logger = config.logger;
        }
        if (logger != null) {
            logger.log("init " + config.appId, null);
        }
    }

    public static void setEncryptAndCompress(boolean enable) {
        Log.i(TAG, "setEncryptAndCompress " + enable);
    }

    public static void onEventV3(String event) {
        Log.i(TAG, "onEventV3 " + event);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }
}
