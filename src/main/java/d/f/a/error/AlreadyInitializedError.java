/*
 * Builds an SdkException with the fixed code 36865, a fixed message and an empty third argument.
 * It takes no input.
 */
package d.f.a.error;

/**
 * AlreadyInitializedError: 重复初始化时的错误。
 */
public class AlreadyInitializedError extends sdk.bootstrap.core.exception.SdkException {
    public AlreadyInitializedError() {
        super(36865,
            "you shouldn't init twice",
            ""
        );
    }
}
