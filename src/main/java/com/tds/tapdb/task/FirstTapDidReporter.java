/*
 * Reports the first tapDid and its source as a device-initialize report, but only when a device id
 * can be loaded for the context. If tapDid is empty, a report is still sent, just without the id
 * fields.
 */
package com.tds.tapdb.task;

import android.content.Context;
import android.text.TextUtils;

import com.tds.tapdb.util.TapLogger;

import org.json.JSONObject;

final class FirstTapDidReporter implements Runnable {

    final Context context;

    FirstTapDidReporter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(TapDBManager.loadDeviceId(context))) {
            try {
                JSONObject initializeProps = new JSONObject();
                if (!TextUtils.isEmpty(TapDBManager.tapDid)) {
                    initializeProps.put("first_tap_did", TapDBManager.tapDid);
                    initializeProps.put("first_tap_did_source", !TextUtils.isEmpty(TapDBManager.tapDidSource) ? TapDBManager.tapDidSource : "defualt");
                }
                TapDBManager.reportDeviceInitialize(initializeProps);
            } catch (Exception e) {
                // Any failure here, including a JSON error, is only logged as a warning.
                TapLogger.warn("deviceInitialize report fail");
            }
        }
    }
}
