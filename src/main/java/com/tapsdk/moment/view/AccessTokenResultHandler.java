/*
 * Turns the integer result of the bindTapAccount call into a bridge reply. Code 0 forwards the
 * message string unchanged. Any other code wraps the message with buildErrorJson under the status
 * "failed".
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

class AccessTokenResultHandler extends XdSdkReflector.InvokeHandler {
    final AccessTokenHandler owner;
    final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback;

    AccessTokenResultHandler(AccessTokenHandler accessTokenHandler, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback responseCallback) {
        this.owner = accessTokenHandler;
        this.callback = responseCallback;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 0) {
            callback.onResponse(message);
        } else {
            // owner.owner reaches the dialog fragment through the AccessTokenHandler that created
            // this object.
            callback.onResponse(owner.owner.buildErrorJson("failed", message));
        }
    }
}
