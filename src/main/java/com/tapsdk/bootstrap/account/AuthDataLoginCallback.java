package com.tapsdk.bootstrap.account;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import tds.common.base.TapCallback;
import tds.common.base.error.TapError;
import d.f.a.util.Logger;

/**
 * Passes the outcome of the auth-data login to the TapCallback held by the given handler. When
 * that callback is null, both outcomes are only logged.
 */
class AuthDataLoginCallback implements Observer<TDSUser> {

    final TapLoginResultHandler tapCallback;

    AuthDataLoginCallback(TapLoginResultHandler tapCallback) {
        this.tapCallback = tapCallback;
    }
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull TDSUser user) {
        Logger.info("TDSUser login succeed");
        TapCallback callback = tapCallback.callback;
        if (callback != null) {
            tapCallback.callback.onSuccess(user);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Logger.error("TDSUser login Failed. cause: " + e.getMessage());
        TapCallback callback = tapCallback.callback;
        if (callback != null) {
            tapCallback.callback.onFail(new TapError(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {

    }
}
