/*
 * Result callback for SDK calls: a value on success, or an SdkException.
 */
package sdk.bootstrap.core;

import sdk.bootstrap.core.exception.SdkException;

public interface TapCallback<T> {
    void onSuccess(T result);

    void onError(SdkException exception);
}
