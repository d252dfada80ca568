/*
 * Bridge handler that ignores its payload and answers the page with the device-information JSON
 * string built by the fragment's getDeviceInfoJson.
 */
package com.tapsdk.moment.view;

class DeviceInfoHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {

    final MomentDialogFragment fragment;

    DeviceInfoHandler(MomentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        callback.onResponse(this.fragment.getDeviceInfoJson());
    }
}
