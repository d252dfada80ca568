/*
 * Turns the result bundle sent back through an Android ResultReceiver into a Callback outcome. A
 * non-null unified_id_result_param value goes to onSuccess as its string form. A missing or null
 * value goes to onFail.
 */
package com.tds.tapdb.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.tds.tapdb.Callback;

final class CallbackResultReceiver extends ResultReceiver {
    final Callback callback;

    CallbackResultReceiver(Handler handler, Callback callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        Log.d("TapTapDIDIntentService", "onReceiveResult");
        Log.d("TapTapDIDIntentService", "resultData:" + resultData.get("unified_id_result_param"));
        // With a null callback the result is only logged. The Handler given to the constructor
        // decides which thread runs this method.
        if (callback != null) {
            if (resultData.containsKey("unified_id_result_param") && resultData.get("unified_id_result_param") != null) {
                callback.onSuccess(resultData.get("unified_id_result_param").toString());
            } else {
                callback.onFail(new Throwable("failed to set did"));
            }
        }
    }
}
