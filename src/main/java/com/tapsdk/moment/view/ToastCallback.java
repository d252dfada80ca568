/*
 * Turns the end of an image save into a toast request for the page: localized success or failure
 * text, a duration of 2000 and a type of "success" or "fail", sent as the "toast" event through
 * the host dialog's web view. Nothing is sent once that web view is null.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.ClickEventHandler;
import com.tapsdk.moment.MomentUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ToastCallback implements ClickEventHandler.ClickEventLifecycleCallback {
    final SaveImageBridgeHandler host;

    ToastCallback(SaveImageBridgeHandler host) {
        this.host = host;
    }

    @Override
    public void onFinished(boolean success) {
        JSONObject toast = new JSONObject();
        try {
            toast.put("message", MomentUtils.getLocalString(success ? "save_success" : "save_fail"));
            toast.put("duration", 2000);
            toast.put("type", success ? "success" : "fail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (host.host.webView != null) {
            host.host.webView.send("toast", toast);
        }
    }
}
