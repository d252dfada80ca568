package com.bytedance.applog;

/** Stand-in for AppLog's logger type (stubs/): one method, so a lambda can be given. */
public interface ILogger {
    void log(String message, Throwable throwable);
}
