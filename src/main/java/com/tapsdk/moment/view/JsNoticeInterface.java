/*
 * Object exposed to JavaScript whose notice method forwards the page's string to the web view's
 * msgHandler as a MSG_DISPATCH_MESSAGE_FROM_JS message.
 */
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
        message.what = JavaScriptBridgeWebView.MSG_DISPATCH_MESSAGE_FROM_JS;
        message.obj = obj;
        this.webView.msgHandler.sendMessage(message);
    }
}
