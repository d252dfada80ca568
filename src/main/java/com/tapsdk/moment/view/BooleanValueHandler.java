/*
 * Bridge handler that reads a Boolean payload sent from the page and passes it to the web view's
 * setStartupEnabled flag; it never answers through the callback.
 */
package com.tapsdk.moment.view;

class BooleanValueHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final JavaScriptBridgeWebView webView;

    BooleanValueHandler(JavaScriptBridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if ((Boolean) data) {
            this.webView.setStartupEnabled(true);
        } else {
            this.webView.setStartupEnabled(false);
        }
    }
}
