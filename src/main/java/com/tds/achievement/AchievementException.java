package com.tds.achievement;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AchievementException extends Exception {

    /**
     * 未授权
     */
    public static final int UNAUTHORIZED = 401;

    /**
     * 未知错误， 具体原因可搜索 Log 里的 achievement_log 标签
     */
    public static final int UNKNOWN = 9000;

    /**
     * SDK 未初始化
     */
    public static final int SDK_NOT_INIT = 9001;

    /**
     * 找不到指定 ID 的成就
     */
    public static final int ACHIEVEMENT_NOT_FOUND = 9002;

    /**
     * 用户 ID 为空
     */
    public static final int USER_ID_IS_NULL = 9003;

    /**
     * error code
     */
    public final int errorCode;

    /**
     * sdk version
     */
    private static final String VERSION = " Version: 3.2.1";

    /**
     * Constructs a new {@code AchievementException} with the specified detail message.
     *
     * @param message the detail message. The detail message is saved for later retrieval by the
     *                {@link #getMessage()} method.
     */
    public AchievementException(final String message) {
        // Every message ends with VERSION, so "x" is stored as "x Version: 3.2.1" and getMessage()
        // never returns the bare text.
        super(message + VERSION);
        errorCode = UNKNOWN;
    }

    /**
     * Constructs a new {@code AchievementException} with the specified cause.
     *
     * @param cause the cause
     */
    public AchievementException(final Throwable cause) {
        // With only a cause, the message is just VERSION. The cause's text shows up through
        // toString().
        super(VERSION, cause);
        errorCode = UNKNOWN;
    }

    /**
     * Constructs a new {@code AchievementException} with the specified detail message and cause.
     *
     * @param message the detail message. The detail message is saved for later retrieval by the
     *                {@link #getMessage()} method.
     * @param cause   the cause
     */
    public AchievementException(final String message, final Throwable cause) {
        super(message + VERSION, cause);
        errorCode = UNKNOWN;
    }

    /**
     * 使用内部异常构造，错误信息和错误码取自该异常，该异常同时作为 {@link #getCause()}。
     *
     * @param exception 内部异常
     */
    public AchievementException(final AchievementException2 exception) {
        // Both message and code come from the inner exception, so errorCode is its serverCode
        // rather than UNKNOWN.
        super(exception.errorDescription + VERSION, exception);
        errorCode = exception.serverCode;
    }

    /**
     * 使用自定义错误信息与错误码构造
     *
     * @param message   自定义错误信息
     * @param errorCode 自定义错误码
     */
    public AchievementException(final String message, final int errorCode) {
        // The code is also appended to the message. For example, ("user id is null", 9003) gives
        // "user id is null Version: 3.2.1 errorCode: 9003".
        super(message + VERSION + " errorCode: " + errorCode);
        this.errorCode = errorCode;
    }

    /**
     * 使用错误详情与自定义错误码构造
     *
     * @param cause     错误详情
     * @param errorCode 自定义错误码
     */
    public AchievementException(final Throwable cause, final int errorCode) {
        super(VERSION + " errorCode: " + errorCode, cause);
        this.errorCode = errorCode;
    }


    /**
     * Produces {"code", "error_description"}. A JSON failure is printed, and whatever was put
     * before it is still returned.
     */
    public String toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", errorCode);
            json.put("error_description", getMessage());
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toString() {
        final Throwable throwable = getCause();
        if (null == throwable) {
            return super.toString();
        } else {
            // Puts the cause on its own line, so one string carries both.
            return super.toString() + '\n' + throwable.toString();
        }
    }
}
