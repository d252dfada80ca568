package com.tapsdk.moment.view;

/**
 * Asks the fragment's handler to clear the web cache and cookies (MSG_CLEAR_CACHE).
 */
class ClearCacheHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment fragment;

    ClearCacheHandler(MomentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if (fragment.handler != null) {
            fragment.handler.sendMessage(fragment.handler.obtainMessage(MomentDialogFragment.MSG_CLEAR_CACHE));
        }
    }
}
