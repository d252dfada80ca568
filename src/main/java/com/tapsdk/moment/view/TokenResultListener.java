/*
 * Turns the token fetcher's result into the reply for the web page's bridge callback. A non-empty
 * token is sent as is. An empty token, or an ApiException, becomes a failed error JSON built by
 * the host fragment.
 */
package com.tapsdk.moment.view;

import android.text.TextUtils;

import com.tapsdk.moment.TapTokenFetcher;
import com.tds.common.net.exception.ApiException;

class TokenResultListener
        implements TapTokenFetcher.GetTapTokenListener {


    final GetTokenBridgeHandler owner;
    final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback;

    TokenResultListener(GetTokenBridgeHandler handler, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        this.owner = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String tapToken) {
        // Null and empty tokens are both treated as failures.
        if (TextUtils.isEmpty(tapToken)) {
            callback.onResponse(owner.host.buildErrMsgJson("failed", "empty access token"));
        } else {
            callback.onResponse(tapToken);
        }
    }

    @Override
    public void onError(ApiException t) {
        // A null or empty exception message is replaced with a fixed fallback text.
        String message = !TextUtils.isEmpty(t.getMessage()) ? t.getMessage() : "unKnow error";
        callback.onResponse(owner.host.buildErrMsgJson("failed", message));
    }
}
