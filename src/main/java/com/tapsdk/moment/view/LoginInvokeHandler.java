/*
 * Turns the result of XdSdkReflector.getTapToken into a bridge reply: code 0 forwards data
 * unchanged, and any other code becomes a "failed" error through the dialog's buildErrorJson.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

class LoginInvokeHandler extends XdSdkReflector.InvokeHandler {
    final SdkLoginHandler owner;
    final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback;

    LoginInvokeHandler(SdkLoginHandler sdkLoginHandler, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback responseCallback) {
        this.owner = sdkLoginHandler;
        this.callback = responseCallback;
    }

    @Override
    public void onResult(int code, String data) {
        if (code == 0) {
            callback.onResponse(data);
        } else {
            String message = data;
            // Code -2 replaces the message with the fixed text "取消登录" (cancel login); every other
            // non-zero code keeps data as the message.
            if (code == -2) {
                message = "取消登录";
            }
            callback.onResponse(owner.owner.buildErrorJson("failed", message));
        }
    }
}
