/*
 * Turns a bridge response into a yes/no result by passing the response data on to the exist
 * callback as a Boolean.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeMethodExistCallback;
import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback;

class ExistCallbackAdapter implements WebViewJavascriptBridgeResponseCallback {

    final JavaScriptBridgeWebView webView;
    final WebViewJavascriptBridgeMethodExistCallback existCallback;

    ExistCallbackAdapter(JavaScriptBridgeWebView _webView, WebViewJavascriptBridgeMethodExistCallback _existCallback) {
        webView = _webView;
        existCallback = _existCallback;
    }

    @Override
    public void onResponse(Object responseData) {
        // The response must be a Boolean, such as the one HandlerExistHandler sends; any other
        // type throws ClassCastException here.
        existCallback.onResult((Boolean) responseData);
    }
}
