/*
 * Bridge handler that lets the web page ask to bind an account. It checks the host's web view and
 * the SDK, then opens the bind dialog with a BindAccountHandler chained to the page's callback.
 */
package com.tapsdk.moment.view;

import org.json.JSONObject;

import com.tapsdk.moment.XdSdkReflector;

class BindTapAccountHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {

    final MomentDialogFragment host;

    BindTapAccountHandler(MomentDialogFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        // With no web view the request is dropped and the callback gets no response.
        if (host.webView != null) {
            if (!XdSdkReflector.isXdSdkAvailable()) {
                callback.onResponse(host.buildErrJson("no xdsdk"));
            } else {
                // Only a JSON object that carries a tip key opens the dialog; any other data gets
                // the same no xdsdk error.
                if (data instanceof JSONObject && ((JSONObject) data).has("tip")) {
                    try {
                        XdSdkReflector.openBindTapDialog(new BindAccountHandler(this, callback));
                    } catch (Exception e) {
                        callback.onResponse(host.buildErrMsgJson("failed", e.getLocalizedMessage()));
                    }
                } else {
                    callback.onResponse(host.buildErrJson("no xdsdk"));
                }
            }
        }
    }
}
