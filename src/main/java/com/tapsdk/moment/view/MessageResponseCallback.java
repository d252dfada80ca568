package com.tapsdk.moment.view;

import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeMessage;
import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback;

class MessageResponseCallback implements WebViewJavascriptBridgeResponseCallback {

    final JavaScriptBridgeWebView webView;
    final String handlerName;

    MessageResponseCallback(JavaScriptBridgeWebView webView, String str) {
        this.webView = webView;
        this.handlerName = str;
    }

    @Override
    public void onResponse(Object responseData) {
        // The stored id goes out as responseId, so the page can match this reply to its request.
        WebViewJavascriptBridgeMessage message = webView.new WebViewJavascriptBridgeMessage();
        message.responseId = handlerName;
        message.responseData = responseData;
        webView.dispatchMessageToJs(message);
    }
}
