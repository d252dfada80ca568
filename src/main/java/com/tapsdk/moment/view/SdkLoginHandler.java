/*
 * Bridge handler that requests a token through XdSdkReflector.getTapToken and replies through
 * LoginInvokeHandler. A missing dialog handler or an unavailable SDK gets an immediate error reply
 * instead.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

class SdkLoginHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment owner;

    SdkLoginHandler(MomentDialogFragment momentDialogFragment) {
        this.owner = momentDialogFragment;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback responseCallback) {
        // The order of the checks decides the error: an empty handler gives "failed"/"handler
        // empty" before SDK availability is checked, and a missing SDK gives "no xdsdk" for both
        // fields.
        if (owner.handler != null) {
            if (XdSdkReflector.isXdSdkAvailable()) {
                XdSdkReflector.getTapToken(new LoginInvokeHandler(this, responseCallback));
            } else {
                responseCallback.onResponse(owner.buildErrorJson("no xdsdk", "no xdsdk"));
            }
        } else {
            responseCallback.onResponse(owner.buildErrorJson("failed", "handler empty"));
        }
    }
}
