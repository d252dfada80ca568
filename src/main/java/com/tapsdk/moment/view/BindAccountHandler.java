/*
 * Receives the result of the bind-account dialog opened by BindTapAccountHandler and answers the
 * web page's bridge callback. A tag of 0 starts a token fetch, and BindResultHandler reports its
 * outcome. A tag of -2, or any other tag, answers at once with an error JSON built by the host
 * fragment.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

class BindAccountHandler extends XdSdkReflector.InvokeHandler {
    final BindTapAccountHandler outer;
    final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback;

    BindAccountHandler(BindTapAccountHandler handler, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        this.outer = handler;
        this.callback = callback;
    }


    @Override
    public void onResult(int tag, String msg) {
        if (tag == 0) {
            // 绑定成功
            XdSdkReflector.fetchTapToken(false, new BindResultHandler(this));
        } else if (tag == -2) {
            // 取消绑定
            callback.onResponse(outer.host.buildErrMsgJson("cancel", "取消绑定"));
        } else {
            // 绑定失败
            callback.onResponse(outer.host.buildErrMsgJson("failed", msg));
        }
    }
}
