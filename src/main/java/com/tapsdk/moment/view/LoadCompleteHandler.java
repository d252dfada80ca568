package com.tapsdk.moment.view;

import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler;
import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback;

class LoadCompleteHandler implements WebViewJavascriptBridgeHandler {

    final MomentDialogFragment host;

    LoadCompleteHandler(MomentDialogFragment momentDialogFragment) {
        host = momentDialogFragment;
    }

    @Override
    public void handle(Object data, WebViewJavascriptBridgeResponseCallback responseCallback) {
        // Ignores data and never calls responseCallback. It only posts MSG_HIDE_LOADING, and only
        // when the fragment's handler exists.
        if (host.handler != null) {
            host.handler.sendMessage(host.handler.obtainMessage(MomentDialogFragment.MSG_HIDE_LOADING));
        }
    }
}
