package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.util.Log;

/** Stand-in for GroMore's entry (stubs/, no ad network): logs the settings it is given. */
public class GMMediationAdSdk {
    public static void initialize(Context context, GMAdConfig config) {
        Log.i("GMMediationAdSdk", "initialize appId=" + config.appId + " appName=" + config.appName);
    }
}
