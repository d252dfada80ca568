/*
 * Answers the page with the FilePicker's prepared file description; when the host has no
 * FilePicker, the callback is never called.
 */
package com.tapsdk.moment.view;

class PickerDataHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment host;

    PickerDataHandler(MomentDialogFragment host) {
        this.host = host;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if (host.filePicker != null) {
            callback.onResponse(host.filePicker.getData());
        }
    }
}
