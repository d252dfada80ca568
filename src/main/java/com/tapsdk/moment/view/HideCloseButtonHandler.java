/*
 * Bridge handler that reads the integer "duration" from a JSON object payload and posts a
 * DelayedMessageRunnable to the fragment's ForumHandler with no delay.
 */
package com.tapsdk.moment.view;

import org.json.JSONException;
import org.json.JSONObject;

class HideCloseButtonHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {

    final MomentDialogFragment fragment;

    HideCloseButtonHandler(MomentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        // Payloads of any other type, or a fragment whose handler is not built yet, are ignored
        // without a reply.
        if (data instanceof JSONObject && this.fragment.handler != null) {
            try {
                JSONObject json = (JSONObject) data;
                // getInt throws JSONException when the key is missing or not numeric, so nothing
                // is posted and only the stack trace is printed.
                int duration = json.getInt("duration");
                // The zero delay only queues the runnable behind pending messages; the duration
                // itself goes to the runnable's constructor.
                this.fragment.handler.postDelayed(new DelayedMessageRunnable(this, duration), 0L);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
