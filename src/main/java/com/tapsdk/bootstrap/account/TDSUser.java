/*
 * Signs the game's user in as a guest or through TapLoginHelper, signs out, and turns the user
 * into JSON text. Each path that yields a user passes it through signedIn, which copies its
 * session token and object id into UserSession. logOut clears that store again. Only the latest
 * handler set by loginWithTapTap stays registered, because each call removes the previous one
 * before adding its own.
 */
package com.tapsdk.bootstrap.account;

import android.app.Activity;

import c.a.ea;

import com.taptap.sdk.TapLoginHelper;
import com.tds.common.wrapper.UserSession;

import d.f.a.tracking.AuthorizationTracker;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;
import tds.common.base.TapCallback;
import tds.common.base.error.TapError;

/**
 * The game's user account: a user of the cloud storage SDK, signed in with TapTap or as a guest.
 * The signed-in user's session token and object id are kept in UserSession.
 */
public class TDSUser extends ea {
    private static TapLoginResultHandler loginHandler;

    public static TDSUser currentUser() {
        // Each call also refreshes UserSession from the user it finds.
        return signedIn(getCurrentUser(TDSUser.class));
    }

    /**
     * Signs in a new guest user each time.
     */
    public static Observable<TDSUser> logInAnonymously() {
        Map<String, Object> authData = new HashMap<>();
        // A random UUID gives every call new auth data, so no two guest logins share an id.
        authData.put("id", UUID.randomUUID().toString());
        return loginWithAuthData(TDSUser.class, authData, "anonymous")
                .map(new TDSUserCastFunction()).map(TDSUser::signedIn);
    }

    public static synchronized void loginWithTapTap(Activity activity, final TapCallback<TDSUser> callback,
                                                    String... permissions) {
        AuthorizationTracker.trackAuthorizationStart();
        // The old handler is removed before the field is overwritten, and the method is
        // synchronized, so at most one handler set here stays registered with TapLoginHelper.
        TapLoginHelper.removeLoginResultCallback(loginHandler);
        loginHandler = new TapLoginResultHandler(new TapCallback<TDSUser>() {
            @Override
            public void onSuccess(TDSUser user) {
                callback.onSuccess(signedIn(user));
            }

            @Override
            public void onFail(TapError error) {
                callback.onFail(error);
            }
        });
        TapLoginHelper.addLoginResultCallback(loginHandler);
        // The handler is registered before the login starts, so a result cannot arrive while
        // nothing is listening.
        TapLoginHelper.startTapLogin(activity, permissions);
    }

    public static void logOut() {
        ea.logOut();
        TapLoginHelper.logout();
        UserSession.INSTANCE.clear();
    }

    /**
     * A null user passes through unchanged and leaves UserSession as it was.
     */
    private static TDSUser signedIn(TDSUser user) {
        if (user != null) {
            UserSession.INSTANCE.setValue("sessionToken", user.getSessionToken());
            UserSession.INSTANCE.setValue("objectId", user.getObjectId());
        }
        return user;
    }

    /**
     * Combines the two values also kept in UserSession with the nickname and avatar fields into
     * one JSON object text.
     */
    public String toJSONInfo() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("objectId", getObjectId());
        map.put("sessionToken", getSessionToken());
        map.put("nickname", getString("nickname"));
        map.put("avatar", getString("avatar"));
        return new JSONObject(map).toString();
    }
}
