/*
 * Bridge handler that asks the host's token fetcher for a token and lets TokenResultListener
 * answer the page; nothing happens when the host has no web view.
 */
package com.tapsdk.moment.view;

class GetTokenBridgeHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {

    final MomentDialogFragment host;

    GetTokenBridgeHandler(MomentDialogFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if (host.webView != null) {
            host.tapTokenFetcher.getTapToken(false, new TokenResultListener(this, callback));
        }
    }
}
