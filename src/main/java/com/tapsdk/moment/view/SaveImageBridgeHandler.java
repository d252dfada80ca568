/*
 * Passes a JSON click request from the page to ClickEventHandler with the host's activity and a
 * ToastCallback that reports the save result back to the page; data that is not a JSON object is
 * ignored.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.ClickEventHandler;

import org.json.JSONObject;

class SaveImageBridgeHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment host;

    SaveImageBridgeHandler(MomentDialogFragment host) {
        this.host = host;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if (data instanceof JSONObject) {
            ClickEventHandler
                    .create(((JSONObject) data), new ToastCallback(this))
                    .handleClick(host.getActivity());
        }
    }
}
