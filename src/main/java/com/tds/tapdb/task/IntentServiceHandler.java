/*
 * Wakes one thread waiting on the shared lock object whenever a message reaches this Handler on
 * its looper. This lets the waiting code resume once the message has been handled.
 */
package com.tds.tapdb.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class IntentServiceHandler extends Handler {
    final Object lock;

    IntentServiceHandler(Looper looper, Object lock) {
        super(looper);
        this.lock = lock;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("TapTapDIDIntentService", "handleMessage");
        // notify() requires holding the monitor of the lock
        synchronized (lock) {
            lock.notify();
        }
    }
}
