package com.bytedance.applog;

import android.util.Log;

/** Stand-in for AppLog's game event helper (stubs/): logs each event it is given. */
public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    /**
     * Only logged in this stub; AppLog's real helper reports this event to analytics.
     */
    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(TAG, "onEventRegister method=" + method + " success=" + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i(TAG, "onEventPurchase " + contentType + " " + contentName + " " + contentId + " x" + contentNumber
                + " via " + paymentChannel + " " + currencyAmount + currency + " success=" + isSuccess);
    }
}
