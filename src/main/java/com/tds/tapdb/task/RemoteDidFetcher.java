/*
 * One step of a tapDid lookup that shares a done flag with the other steps. Unless done is already
 * set, it queries the remote service with the second argument false and saves the returned id
 * under source service_directly. It then sets done to the result's success.
 */
package com.tds.tapdb.task;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

final class RemoteDidFetcher implements Runnable {
    final AtomicBoolean done;
    final Context context;

    RemoteDidFetcher(AtomicBoolean done, Context context) {
        this.done = done;
        this.context = context;
    }

    @Override
    public void run() {
        if (done.get()) {
            return;
        }
        Log.d("TapTapDIDIntentService", "----get taptap did from remote service directly -----");
        TapDBManager.DidResult result = TapDBManager.getDidResultFromRemoteService(context, false);
        TapDBManager.saveTapDid(context, result.did, "service_directly");
        done.set(result.isSuccess());
    }
}
