/*
 * Shows a native alert dialog built from the page's title, content, button labels and cancelable
 * flag, and replies through the callback once the user picks a button. Missing strings become
 * empty and a missing cancelable flag means false. Data that is not a JSON object shows nothing
 * and gets no reply.
 */
package com.tapsdk.moment.view;

import org.json.JSONObject;

class ShowDialogHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment host;

    ShowDialogHandler(MomentDialogFragment host) {
        this.host = host;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if (data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            AlertDialogFragment.newInstance(
                    json.optString("title"),
                    json.optString("content"),
                    json.optString("positive"),
                    json.optString("negative"),
                    json.optBoolean("cancelable"),
                    new ConfirmDialogListener(this, callback)
            ).show(host.getActivity().getFragmentManager(), AlertDialogFragment.TAG);
        }
    }
}
