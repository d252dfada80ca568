package com.tapsdk.moment.view;

import android.os.Message;
import android.webkit.JavascriptInterface;

class JsNoticeInterface {

    final JavaScriptBridgeWebView webView;

    JsNoticeInterface(JavaScriptBridgeWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void notice(String obj) {
        Message message = Message.obtain();
        message.what = 4;
        message.obj = obj;
        this.webView.msgHandler.sendMessage(message);
    }
}
