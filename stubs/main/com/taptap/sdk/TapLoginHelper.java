package com.taptap.sdk;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.reflect.ExportedClass;
import app.reflect.ExportedMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

/**
 * Stand-in for the TapTap sign-in SDK (no TapTap client or server here). A login is granted at
 * once: the player of this device (a profile made on the first login and kept) gets a new token,
 * and the current profile is set before the callbacks hear of the success. cancelNextLogin and
 * failNextLogin make the next login report a cancel or an error instead. Exported to app.reflect as
 * "TapLogin" with the members the moment pages call.
 */
@ExportedClass("TapLogin")
public class TapLoginHelper {
    private static final String TAG = "TapLoginHelper";
    private static final List<TapLoginResultCallback> callbacks = new CopyOnWriteArrayList<>();
    private static boolean cancelNext;
    private static String errorNext;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("com.taptap.sdk", Context.MODE_PRIVATE);
    }

    public static void addLoginResultCallback(TapLoginResultCallback callback) {
        callbacks.add(callback);
    }

    public static void removeLoginResultCallback(TapLoginResultCallback callback) {
        callbacks.remove(callback);
    }

    public static void cancelNextLogin() {
        cancelNext = true;
    }

    public static void failNextLogin(String message) {
        errorNext = message;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        boolean cancel = cancelNext;
        String error = errorNext;
        cancelNext = false;
        errorNext = null;
        if (cancel || error != null) {
            for (TapLoginResultCallback callback : callbacks) {
                if (cancel) {
                    callback.onLoginCancel();
                } else {
                    callback.onLoginError(new AccountGlobalError(error));
                }
            }
            return;
        }
        String player = store().getString("profile", null);
        if (player == null) {
            String openid = UUID.randomUUID().toString();
            player = new JSONObject(Map.of("openid", openid, "unionid", UUID.randomUUID().toString(),
                    "name", "TapTap player " + openid.substring(0, 4), "avatar", "")).toString();
        }
        AccessToken token = new AccessToken();
        token.access_token = UUID.randomUUID().toString();
        token.kid = UUID.randomUUID().toString().replace("-", "");
        token.mac_key = UUID.randomUUID().toString().replace("-", "");
        token.token_type = "mac";
        token.mac_algorithm = "hmac-sha-1";
        store().edit().putString("profile", player).putString("token", token.toJson()).commit();
        for (TapLoginResultCallback callback : callbacks) {
            callback.onLoginSuccess(token);
        }
    }

    public static Profile getCurrentProfile() {
        if (currentAccessToken() == null) {
            return null;
        }
        try {
            JSONObject profile = new JSONObject(store().getString("profile", "{}"));
            return new Profile(profile.getString("openid"), profile.getString("unionid"), profile.getString("name"), profile.getString("avatar"));
        } catch (JSONException e) {
            return null;
        }
    }

    public static void logout() {
        store().edit().remove("token").commit();
    }

    @ExportedMethod("currentAccessToken")
    public static String currentAccessToken() {
        return store().getString("token", null);
    }

    /**
     * Emits an Intent whose extra "token" is the new token's JSON, or the cancel or error.
     */
    @ExportedMethod("login")
    public static Observable<Intent> login(final Activity activity, String source, final String[] permissions) {
        return Observable.unsafeCreate(subscriber -> {
            addLoginResultCallback(new TapLoginResultCallback() {
                @Override
                public void onLoginSuccess(AccessToken token) {
                    removeLoginResultCallback(this);
                    subscriber.onNext(new Intent().putExtra("token", token.toJson()));
                    subscriber.onCompleted();
                }

                @Override
                public void onLoginCancel() {
                    removeLoginResultCallback(this);
                    subscriber.onError(new Exception("login is cancelled."));
                }

                @Override
                public void onLoginError(AccountGlobalError error) {
                    removeLoginResultCallback(this);
                    subscriber.onError(new Exception(error.getMessage()));
                }
            });
            startTapLogin(activity, permissions);
        });
    }

    /**
     * A page reports that the token was refused: it is dropped, so the next login asks again.
     */
    @ExportedMethod("handleLoginError")
    public static void handleLoginError(String error) {
        Log.w(TAG, "login error reported: " + error);
        logout();
    }
}
