package app.log;

import android.os.Handler;
import android.util.Log;

import app.log.model.LogConfig;
import lib.sdk.common.utils.SystemInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's logger: each line goes to the Android log and to one started {@link LogThread}, which
 * uploads them in batches under the logger's name as topic.
 */
public class TapLogger {
    static final int BATCH_SIZE = 10;
    private static final Map<String, TapLogger> loggers = new HashMap<>();
    private static LogThread thread;

    private final String name;
    private final LogConfig config;

    private TapLogger(String name) {
        this.name = name;
        Map<String, String> tags = new HashMap<>();
        tags.put("platform", SystemInfo.getPlatform());
        tags.put("os_version", SystemInfo.getOsVersion());
        config = new LogConfig(name, "Android", tags, BATCH_SIZE, 30201001, "3.2.1");
    }

    public static synchronized TapLogger getLogger(String name) {
        TapLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new TapLogger(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    public static TapLogger getInstance() {
        return getLogger("tds_sdk");
    }

    public void log(String msg) {
        log(name, msg);
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
        logThread().log(config, tag, msg);
    }

    /** Starts the upload thread once and waits until its handler is in place, so no line is dropped. */
    private static synchronized LogThread logThread() {
        if (thread == null) {
            thread = new LogThread("TapLogger");
            thread.start();
            CountDownLatch ready = new CountDownLatch(1);
            new Handler(thread.getLooper()).post(ready::countDown);
            try {
                ready.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return thread;
    }
}
