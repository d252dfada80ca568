/*
 * Builds an SdkException with the fixed code 80001, passing the same text as both message
 * arguments. It takes no input.
 */
package d.f.a.error;

/**
 * NotInitializedError: TapSdk 尚未初始化。
 * */
public class NotInitializedError extends sdk.bootstrap.core.exception.SdkException{
    public NotInitializedError() {
        super(80001, "TapSdk not initialized yet", "TapSdk not initialized yet");
    }
}
