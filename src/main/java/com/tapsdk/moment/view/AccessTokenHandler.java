/*
 * Bridge handler that sends a JSON payload from the page to XdSdkReflector.bindTapAccount and
 * replies through AccessTokenResultHandler. It does this only after the owning dialog's handler
 * and login checks pass. A payload that is not a JSONObject gets a "failed" error reply.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

import org.json.JSONObject;

class AccessTokenHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment owner;

    AccessTokenHandler(MomentDialogFragment momentDialogFragment) {
        this.owner = momentDialogFragment;
    }

    @Override
    public void handle(Object data, final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback responseCallback) {
        // The && short-circuits, so the login check runs only after the handler check passes; when
        // either returns false, this method sends nothing itself.
        if (owner.checkHandlerOrFail(responseCallback) && owner.checkLoginOrFail(responseCallback)) {
            if (data instanceof JSONObject) {
                XdSdkReflector.bindTapAccount((JSONObject) data, new AccessTokenResultHandler(this, responseCallback));
            } else {
                responseCallback.onResponse(owner.buildErrorJson("failed", "accessToken format error"));
            }
        }
    }
}
