/*
 * Token listener for the debounced bridge call. A fetch error is sent back as buildErrJson from
 * its message. An empty token starts a reflective TapLogin login, whose Rx result is answered by
 * LoginSuccessListener or LoginErrorListener. A non-empty token gets an error reply instead of a
 * login.
 */
package com.tapsdk.moment.view;

import android.content.Intent;
import android.text.TextUtils;

import com.tapsdk.moment.TapTokenFetcher;
import com.tds.common.net.exception.ApiException;

import lib.tap.common.reflect.TapLoginFacade;
import rx.Observable;
import rx.schedulers.Schedulers;
import sdk.common.core.rx.android.schedulers.AndroidSchedulers;

class TokenCallback implements TapTokenFetcher.GetTapTokenListener {
    final ClickDebounceHandler owner;
    final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback;

    TokenCallback(ClickDebounceHandler clickDebounceHandler, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback webViewJavascriptBridgeResponseCallback) {
        this.owner = clickDebounceHandler;
        this.callback = webViewJavascriptBridgeResponseCallback;
    }

    @Override
    public void onError(ApiException error) {
        callback.onResponse(owner.owner.buildErrJson(error.getMessage()));
    }

    @Override
    public void onSuccess(String accessToken) {
        // Only a null or empty token starts a login; a non-empty one gets the reply "accessToken
        // not empty" and returns.
        if (!TextUtils.isEmpty(accessToken)) {
            callback.onResponse(owner.owner.buildErrJson("accessToken not empty"));
            return;
        }
        // Calls TapLogin's login reflectively with the activity, "innerapp" and the public_profile
        // scope, then casts the result to Observable<Intent>. It subscribes on the io scheduler
        // and observes on the main thread, so both listeners reply on the UI thread.
        try {
            ((Observable<Intent>) TapLoginFacade.getTarget("TapLogin").getInvoker("login").invoke(owner.owner.getActivity(),
                    "innerapp", new String[]{"public_profile"}))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginSuccessListener(this), new LoginErrorListener(this));

        } catch (Exception e) {
            // Reflection, cast or subscribe errors thrown at once are printed and reported to the
            // page with the exception's message.
            e.printStackTrace();
            callback.onResponse(owner.owner.buildErrJson(e.getMessage()));
        }

    }
}
