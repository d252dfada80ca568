/*
 * Named wrappers over TapLogger that check a shared, thread-safe options map on every call, so
 * init takes effect whether it comes before or after get. debug(tag, msg) and both error overloads
 * all go through info, and a throwable is logged as its stack-trace text.
 */
package sdk.common.core.log;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log.TapLogger;
import sdk.common.core.log.options.LogOptions;

/**
 * An SDK part's logger on {@link TapLogger}. A name set up through {@link #init} with
 * enabled=false drops its lines.
 */
public final class SdkLogger {
    private static final Map<String, LogOptions> OPTIONS = new ConcurrentHashMap<>();

    private final String name;
    private final TapLogger logger;

    private SdkLogger(String name, TapLogger logger) {
        this.name = name;
        this.logger = logger;
    }

    /**
     * A later init with the same name replaces the options stored earlier.
     */
    public static void init(LogOptions options) {
        OPTIONS.put(options.name, options);
    }

    public static SdkLogger get(String name) {
        return new SdkLogger(name, TapLogger.getLogger(name));
    }

    public static SdkLogger getInstance() {
        return new SdkLogger(null, TapLogger.getInstance());
    }

    /**
     * Loggers from getInstance, which have no name, and names never passed to init always log;
     * only registered options with enabled false silence a logger.
     */
    private boolean enabled() {
        LogOptions options = name == null ? null : OPTIONS.get(name);
        return options == null || options.enabled;
    }

    public void info(String tag, String msg) {
        if (enabled()) {
            logger.log(tag, msg);
        }
    }

    public void debug(String tag, String msg) {
        info(tag, msg);
    }

    public void debug(String msg) {
        if (enabled()) {
            logger.log(msg);
        }
    }

    public void error(String tag, String msg) {
        info(tag, msg);
    }

    public void error(String tag, Throwable t) {
        info(tag, Log.getStackTraceString(t));
    }
}
