/*
 * A tapDid lookup step that queries the remote service with the second argument true and saves the
 * id under source wake_taptap. It is skipped when the shared done flag is set or DeviceUtils
 * reports wake disabled.
 */
package com.tds.tapdb.task;

import android.content.Context;
import android.util.Log;

import com.tds.tapdb.util.DeviceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

final class RemoteDidWakeTask implements Runnable {

    final AtomicBoolean done;
    final Context context;

    RemoteDidWakeTask(AtomicBoolean done, Context context) {
        this.done = done;
        this.context = context;
    }

    @Override
    public void run() {
        if (done.get()) return;
        Log.d("TapTapDIDIntentService", "----get taptap did from remote service & start mock activity -----");
        // Unlike RemoteDidFetcher, this step never sets done.
        if (!done.get() && !DeviceUtils.isWakeDisabled()) {
            TapDBManager.DidResult result = TapDBManager.getDidResultFromRemoteService(context, true);
            TapDBManager.saveTapDid(context, result.did, "wake_taptap");
        }
    }
}
