/*
 * Callback for an asynchronous result: a value on success, or a TapError on failure.
 */
package tds.common.base;

import tds.common.base.error.TapError;

public interface TapCallback<T> {
    void onSuccess(T result);

    void onFail(TapError error);
}
