/*
 * Error value that carries only an immutable message, handed to TapCallback.onFail.
 */
package tds.common.base.error;

public class TapError {
    private final String message;

    public TapError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
