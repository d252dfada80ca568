/*
 * Each constructor appends VERSION_SUFFIX to the message and, when a code is given, " errorCode:
 * N"; for example, ("bad", 401) gives "bad Version: 3.2.1 errorCode: 401". Constructors that take
 * no code record ERROR_UNKNOWN (1000).
 */
package app.log;

public class SdkException extends Exception {
    public static final int ERROR_UNAUTHORIZED = ErrorCodes.ERROR_AUTH;
    public static final int ERROR_SERVER = ErrorCodes.ERROR_SERVER_CODE;
    public static final String VERSION_SUFFIX = " Version: 3.2.1";
    public final int errorCode;


    public SdkException(String detailMessage) {
        super(detailMessage + VERSION_SUFFIX);
        this.errorCode = ErrorCodes.ERROR_UNKNOWN;
    }

    @Override
    public String toString() {
        // Adds the cause's own toString on a new line after the usual class-and-message text.
        Throwable cause = getCause();
        if (cause == null) {
            return super.toString();
        } else {
            return super.toString() + "\n" + cause.toString();
        }
    }

    public SdkException(String detailMessage, int errorCode) {
        super(detailMessage + VERSION_SUFFIX + " errorCode: " + errorCode);
        this.errorCode = errorCode;
    }

    public SdkException(String detailMessage, Throwable throwable) {
        super(detailMessage + VERSION_SUFFIX, throwable);
        this.errorCode = ErrorCodes.ERROR_UNKNOWN;
    }

    public SdkException(Throwable throwable) {
        super(VERSION_SUFFIX, throwable);
        this.errorCode = ErrorCodes.ERROR_UNKNOWN;
    }

    public SdkException(Throwable throwable, int errorCode) {
        super(VERSION_SUFFIX + " errorCode: " + errorCode, throwable);
        this.errorCode = errorCode;
    }

}
