/*
 * Bridge handler that sends a JSON payload from the page to XdSdkReflector.validateTapToken and
 * replies through RefreshResultHandler. It does this only after the dialog's handler and login
 * checks pass. A payload that is not a JSONObject gets a "failed" error reply.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

import org.json.JSONObject;

class AccessTokenRefreshHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment owner;

    AccessTokenRefreshHandler(MomentDialogFragment momentDialogFragment) {
        this.owner = momentDialogFragment;
    }

    @Override
    public void handle(Object data, final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback responseCallback) {
        // Short-circuit order as in the bind handler: if either check returns false, this method
        // sends no reply of its own.
        if (owner.checkHandlerOrFail(responseCallback) && owner.checkLoginOrFail(responseCallback)) {
            if (data instanceof JSONObject) {
                XdSdkReflector.validateTapToken((JSONObject) data, new RefreshResultHandler(this, responseCallback));
            } else {
                responseCallback.onResponse(owner.buildErrorJson("failed", "accessToken format error"));
            }
        }
    }
}
