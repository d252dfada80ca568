/*
 * Receives the outcome of a TapTap login. Cancel and error are logged, tracked and reported to the
 * stored TapCallback as a TapError. Success gathers the token fields and the current profile's
 * fields into one auth-data map and passes it to ea.loginWithAuthData under the "taptap" key. The
 * final result is left to AuthDataLoginCallback, which reads this handler's callback.
 */
package com.tapsdk.bootstrap.account;

import c.a.ea;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import tds.common.base.TapCallback;
import tds.common.base.error.TapError;
import d.f.a.tracking.AuthorizationTracker;
import d.f.a.util.Logger;

import java.util.HashMap;
import java.util.Map;

final class TapLoginResultHandler implements TapLoginHelper.TapLoginResultCallback {

    /**
     * May be null. Each report checks it first, directly or inside AuthDataLoginCallback, so a
     * null callback means outcomes are only logged and tracked.
     */
    final TapCallback callback;

    TapLoginResultHandler(TapCallback tapCallback) {
        callback = tapCallback;
    }

    @Override
    public void onLoginCancel() {
        Logger.error("signinWithTaptap Cancelled");
        AuthorizationTracker.trackAuthorizationCancel();
        if (callback != null) {
            callback.onFail(new TapError("login is cancelled."));
        }
    }

    @Override
    public void onLoginError(AccountGlobalError error) {
        Logger.error("signinWithTaptap Failed. cause: " + error.getMessage());
        AuthorizationTracker.trackAuthorizationFail(error.getMessage());
        if (callback != null) {
            callback.onFail(new TapError(error.getMessage()));
        }
    }

    @Override
    public void onLoginSuccess(AccessToken token) {
        Logger.info("signinWithTapTap authorization succeed");

        AuthorizationTracker.trackAuthorizationSuccess();

        // A profile must be available at this point, since its fields are read below without a
        // null check.
        Profile profile = TapLoginHelper.getCurrentProfile();

        Map<String, Object> authData = new HashMap<>();
        authData.put("access_token", token.access_token);
        authData.put("kid", token.kid);
        authData.put("mac_key", token.mac_key);
        authData.put("token_type", token.token_type);
        authData.put("mac_algorithm", token.mac_algorithm);

        authData.put("openid", profile.getOpenid());
        authData.put("unionid", profile.getUnionid());
        authData.put("name", profile.getName());
        authData.put("avatar", profile.getAvatar());

        // Success is not reported to the callback here; that happens only when the subscribed
        // login emits a TDSUser or an error.
        ea.loginWithAuthData(TDSUser.class, authData, "taptap").subscribe(new AuthDataLoginCallback(this));
    }
}
