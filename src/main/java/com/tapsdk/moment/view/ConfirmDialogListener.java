/*
 * Relays the user's choice in an alert dialog back to the web page: cancel answers with a JSON
 * object holding a "negative" key and confirm with one holding a "positive" key. The base class
 * handler runs first in both cases. put declares JSONException, so it is caught and only logged,
 * and no reply is sent then.
 */
package com.tapsdk.moment.view;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmDialogListener extends AlertDialogFragment.ClickStub {
    final ShowDialogHandler outer;
    final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback;

    ConfirmDialogListener(ShowDialogHandler outer, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        try {
            callback.onResponse(new JSONObject().put("negative", "onNegative"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        try {
            callback.onResponse(new JSONObject().put("positive", "onPositive"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
