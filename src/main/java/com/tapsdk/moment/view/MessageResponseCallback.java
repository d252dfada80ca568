/*
 * Sends a native handler's result back to the page. Each response becomes a bridge message that
 * carries the page's callback id as responseId and is dispatched to JavaScript.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeMessage;
import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback;

class MessageResponseCallback implements WebViewJavascriptBridgeResponseCallback {

    final JavaScriptBridgeWebView webView;
    final String callbackId;

    MessageResponseCallback(JavaScriptBridgeWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void onResponse(Object responseData) {
        // The message type is an inner class of JavaScriptBridgeWebView, so it must be created
        // through a web view instance.
        WebViewJavascriptBridgeMessage message = webView.new WebViewJavascriptBridgeMessage();
        message.responseId = callbackId;
        message.responseData = responseData;
        webView.dispatchMessageToJs(message);
    }
}
