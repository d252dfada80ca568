/*
 * Forwards the user-info lookup result to the page: code 0 sends the message string unchanged, and
 * any other code sends the host's error JSON built from "failed" and that message.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

class UserInfoResultHandler extends XdSdkReflector.InvokeHandler {
    final UserInfoBridgeHandler outer;
    final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback;

    UserInfoResultHandler(UserInfoBridgeHandler outer, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 0) {
            callback.onResponse(message);
        } else {
            callback.onResponse(outer.host.buildErrMsgJson("failed", message));
        }
    }
}
