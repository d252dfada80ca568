/*
 * Background thread whose looper drives LogDispatchHandler; log() forwards entries once that
 * handler exists.
 */
package app.log;

import android.os.HandlerThread;

import app.log.model.LogConfig;

public class LogThread extends HandlerThread {

    /**
     * Created on the looper thread but read from callers' threads, hence volatile; until it is
     * set, log() drops entries silently.
     */
    private volatile LogDispatchHandler handler;

    public LogThread(String name) {
        super(name, 1);
    }

    void log(LogConfig config, String tag, String msg) {
        if (handler == null) {
            return;
        }
        handler.enqueue(config, tag, msg);
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        handler = new LogDispatchHandler(this.getLooper());
    }
}
