package com.tapsdk.moment.view;

import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler;
import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback;

class ShowCloseButtonHandler implements WebViewJavascriptBridgeHandler {

    final MomentDialogFragment host;

    ShowCloseButtonHandler(MomentDialogFragment momentDialogFragment) {
        host = momentDialogFragment;
    }

    @Override
    public void handle(Object data, WebViewJavascriptBridgeResponseCallback responseCallback) {
        // Ignores data and never calls responseCallback. It only posts MSG_SHOW_CLOSE_BUTTON, and
        // only when the fragment's handler exists.
        if (host.handler != null) {
            host.handler.sendMessage(host.handler.obtainMessage(MomentDialogFragment.MSG_SHOW_CLOSE_BUTTON));
        }
    }
}
