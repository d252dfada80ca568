/*
 * Asks XdSdkReflector for the current user's info and lets UserInfoResultHandler reply; without
 * that SDK it answers at once with the host's error JSON for "no xdsdk". When the host's handler
 * field is null it does nothing, and the page gets no reply.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

class UserInfoBridgeHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment host;

    UserInfoBridgeHandler(MomentDialogFragment host) {
        this.host = host;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if (host.handler != null) {
            if (XdSdkReflector.isXdSdkAvailable()) {
                XdSdkReflector.getCurrentUserInfo(new UserInfoResultHandler(this, callback));
            } else {
                callback.onResponse(host.buildErrJson("no xdsdk"));
            }
        }
    }
}
