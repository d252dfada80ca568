/*
 * Static SDK entry point that keeps the configuration from the first init call, and login refuses
 * to run until that has happened. Login goes through TDSUser's sign-in and turns its callback into
 * this package's TapCallback, recording success or failure with AuthorizationTracker along the
 * way. The language choice is passed straight to LocaleManager.
 */
package sdk.bootstrap.core;

import android.app.Activity;

import app.locale.LocaleManager;

import com.tapsdk.bootstrap.account.TDSUser;

import d.f.a.error.AlreadyInitializedError;
import d.f.a.error.NotInitializedError;
import d.f.a.tracking.AuthorizationTracker;
import d.f.a.util.Logger;

import sdk.bootstrap.core.exception.SdkException;
import sdk.common.core.config.TapConfig;
import tds.common.base.error.TapError;

/**
 * The SDK's entry: init once, then TapTap login; the preferred language is LocaleManager's
 * override.
 */
public class TapSdk {
    /**
     * Code of a TapTap sign-in that was cancelled or failed.
     */
    static final int LOGIN_FAILED = app.log.SdkException.ERROR_UNAUTHORIZED;

    private static TapConfig config;

    /**
     * Synchronized, so two first calls cannot both store a config; any later call only logs an
     * error and keeps the first config. A user who is already signed in is tracked with the flag
     * true, whereas a fresh sign-in in login passes false.
     */
    public static synchronized void init(Activity activity, TapConfig tapConfig) {
        if (config != null) {
            Logger.error(new AlreadyInitializedError().toJson());
            return;
        }
        config = tapConfig;
        if (TDSUser.currentUser() != null) {
            AuthorizationTracker.trackTdsLoginSuccess(true);
        }
    }

    public static void login(Activity activity, final TapCallback<TDSUser> callback, String... permissions) {
        if (config == null) {
            callback.onError(new NotInitializedError());
            return;
        }
        TDSUser.loginWithTapTap(activity, new tds.common.base.TapCallback<TDSUser>() {
            @Override
            public void onSuccess(TDSUser user) {
                AuthorizationTracker.trackTdsLoginSuccess(false);
                callback.onSuccess(user);
            }

            @Override
            public void onFail(TapError error) {
                AuthorizationTracker.trackTdsLoginFail(error.getMessage());
                // The error's message fills both the message and the detail of the SdkException.
                callback.onError(new SdkException(LOGIN_FAILED, error.getMessage(), error.getMessage()));
            }
        }, permissions);
    }

    public static void setPreferredLanguage(int language) {
        LocaleManager.setLocale(language);
    }
}
