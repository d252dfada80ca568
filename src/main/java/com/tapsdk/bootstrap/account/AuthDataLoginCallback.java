package com.tapsdk.bootstrap.account;

import e.a.J;

import tds.common.base.TapCallback;
import tds.common.base.error.TapError;

/**
 * Passes the outcome of the auth-data login to the TapCallback held by the given handler. When
 * that callback is null, both outcomes are only logged.
 */
class AuthDataLoginCallback implements J<TDSUser> {

    final TapLoginResultHandler tapCallback;

    AuthDataLoginCallback(TapLoginResultHandler tapCallback) {
        this.tapCallback = tapCallback;
    }
    @Override
    public void a(@e.a.b.f_2 e.a.c.c_2 d) {

    }

    @Override
    public void a(@e.a.b.f_2 TDSUser user) {
        TDSUser.access$100().c("TDSUser login succeed");
        TapCallback callback = tapCallback.callback;
        if (callback != null) {
            tapCallback.callback.onSuccess(user);
        }
    }

    @Override
    public void onError(@e.a.b.f_2 Throwable e) {
        TDSUser.access$200().e("TDSUser login Failed. cause: " + e.getMessage());
        TapCallback callback = tapCallback.callback;
        if (callback != null) {
            tapCallback.callback.onFail(new TapError(e.getMessage()));
        }
    }

    @Override
    public void b() {

    }
}
