/*
 * Package-private error codes; SdkException re-exports 401 and 500 as public constants and uses
 * 1000 as its default.
 */
package app.log;

public final class ErrorCodes {
    static final int ERROR_UNKNOWN = 1000;
    static final int ERROR_CONFIG = 1001;
    static final int ERROR_IO = 1002;
    static final int ERROR_PARSE = 1003;
    static final int ERROR_TIMEOUT = 1004;
    static final int ERROR_STATE = 1005;

    static final int ERROR_AUTH = 401;
    static final int ERROR_SERVER_CODE= 500;
}
