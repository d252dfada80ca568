/*
 * Bridge handler that turns a back request from the page into the activity's onBackPressed, unless
 * the web view's close listener refuses it.
 */
package com.tapsdk.moment.view;

import android.app.Activity;

import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler;
import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback;

/**
 * 处理返回按键
 */
class BackPressHandler implements WebViewJavascriptBridgeHandler {

    final JavaScriptBridgeWebView webView;

    BackPressHandler(JavaScriptBridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handle(Object data, WebViewJavascriptBridgeResponseCallback responseCallback) {
        // With no close listener the back press always goes ahead; with one, it goes ahead only
        // when onClose returns true. No response is sent, and the web view's context must be an
        // Activity for the cast to work.
        if (webView.closeListener == null || webView.closeListener.onClose()) {
            ((Activity) webView.getContext()).onBackPressed();
        }
    }
}
