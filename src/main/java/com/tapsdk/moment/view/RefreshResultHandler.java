/*
 * Turns the result of XdSdkReflector.validateTapToken into a bridge reply. Code 0 forwards the
 * message string unchanged. Any other code wraps it with buildErrorJson under "failed", reached
 * through the AccessTokenRefreshHandler's dialog.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

class RefreshResultHandler extends XdSdkReflector.InvokeHandler {
    final AccessTokenRefreshHandler owner;
    final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback;

    RefreshResultHandler(AccessTokenRefreshHandler accessTokenRefreshHandler, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback responseCallback) {
        this.owner = accessTokenRefreshHandler;
        this.callback = responseCallback;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 0) {
            callback.onResponse(message);
        } else {
            callback.onResponse(owner.owner.buildErrorJson("failed", message));
        }
    }
}
