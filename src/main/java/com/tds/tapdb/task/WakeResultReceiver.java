/*
 * Handles the bundle returned from a remote tapDid request. It copies a non-null unified id value
 * into the shared DidResult, saves that result's id with a source chosen by wakeTaptap, and marks
 * the DidResult successful.
 */
package com.tds.tapdb.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tds.tapdb.util.TapLogger;

final class WakeResultReceiver extends ResultReceiver {

    final Context context;
    final TapDBManager.DidResult callback;
    final boolean wakeTaptap;

    WakeResultReceiver(Handler handler, TapDBManager.DidResult callback, boolean wakeTaptap, Context context) {
        super(handler);
        this.callback = callback;
        this.wakeTaptap = wakeTaptap;
        this.context = context;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        try {
            if (resultData.containsKey("unified_id_result_param") && resultData.get("unified_id_result_param") != null) {
                TapLogger.debug("get did success:" + resultData.get("unified_id_result_param"));
                callback.setDid(resultData.get("unified_id_result_param").toString());
            }
            // If the bundle holds no id, the DidResult's earlier did is saved and the result is
            // still marked successful. wakeTaptap true gives source wake_taptap, and false gives
            // service_directly.
            final String from = wakeTaptap ? "wake_taptap" : "service_directly";
            TapDBManager.saveTapDid(context, callback.did, from);
            callback.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
