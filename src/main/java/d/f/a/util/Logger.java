/*
 * Writes messages to the Android log under the tag Bootstrap, at info, error or warn level.
 */
package d.f.a.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Bootstrap";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
    public static void error(String msg) {
        Log.e(TAG, msg);
    }
    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
    /**
     * Discards its message, so debug calls only cost building the string.
     */
    public static void debug(String msg) {
        // 调试日志不输出
    }
}
