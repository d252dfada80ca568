/*
 * Reports the current tapDid as a device update, but only when a device id can be loaded for the
 * context. If the shared tapDid is empty, an update is still sent, just without the id fields.
 */
package com.tds.tapdb.task;

import android.content.Context;
import android.text.TextUtils;

import com.tds.tapdb.util.TapLogger;

import org.json.JSONObject;

final class CurrentTapDidReporter implements Runnable {

    final Context context;

    CurrentTapDidReporter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(TapDBManager.loadDeviceId(context))) {
            try {
                JSONObject updateProps = new JSONObject();
                if (!TextUtils.isEmpty(TapDBManager.tapDid)) {
                    updateProps.put("current_tap_did", TapDBManager.tapDid);
                    // If no source has been recorded, the source field falls back to a fixed
                    // label.
                    updateProps.put("current_tap_did_source", !TextUtils.isEmpty(TapDBManager.tapDidSource) ? TapDBManager.tapDidSource : "defualt");
                }
                TapDBManager.reportDeviceUpdate(updateProps);
            } catch (Exception e) {
                TapLogger.warn("deviceInitialize report fail");
            }
        }
    }
}
