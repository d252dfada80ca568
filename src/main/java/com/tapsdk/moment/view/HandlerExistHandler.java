/*
 * Bridge handler that tells the page whether a handler is registered under the name it sends.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler;
import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback;

/**
 * 查询是否注册了指定的处理接口
 */
class HandlerExistHandler implements WebViewJavascriptBridgeHandler {

    final JavaScriptBridgeWebView webView;

    HandlerExistHandler(JavaScriptBridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handle(Object data, WebViewJavascriptBridgeResponseCallback responseCallback) {
        // data is used directly as the map key, so it must be the handler name. The reply is true
        // when messageHandlers holds a non-null entry for that name.
        responseCallback.onResponse(!(webView.messageHandlers.get(data) == null));
    }
}
