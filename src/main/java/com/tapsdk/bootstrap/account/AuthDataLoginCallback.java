/*
 * Receives the result of the auth-data login as an RxJava Observer. It logs each outcome and
 * forwards it to the TapCallback held by the TapLoginResultHandler that created it.
 */
package com.tapsdk.bootstrap.account;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import tds.common.base.TapCallback;
import tds.common.base.error.TapError;
import d.f.a.util.Logger;

class AuthDataLoginCallback implements Observer<TDSUser> {

    /**
     * The handler's callback is read on each event rather than copied here. A null callback means
     * results are only logged.
     */
    final TapLoginResultHandler handler;

    AuthDataLoginCallback(TapLoginResultHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull TDSUser user) {
        Logger.info("TDSUser login succeed");
        TapCallback callback = handler.callback;
        if (callback != null) {
            callback.onSuccess(user);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Logger.error("TDSUser login Failed. cause: " + e.getMessage());
        TapCallback callback = handler.callback;
        if (callback != null) {
            // Only the throwable's message is carried into the TapError; its type and stack trace
            // are dropped.
            callback.onFail(new TapError(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {

    }
}
