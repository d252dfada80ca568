/*
 * Maps the page's publish state to an action string, broadcasts it through BroadcastHub, and then
 * closes the host dialog.
 */
package com.tapsdk.moment.view;

import android.content.Intent;

import com.tapsdk.moment.util.BroadcastHub;

import org.json.JSONObject;

/**
 * 发布结果对应的 action 有以下几个：
 * <p>
 * 1. publish_success.moment.taptap.action， 发布成功
 * 2. publish_cancel.moment.taptap.action， 发布取消（state 为 0）
 * 3. publish_fail.moment.taptap.action， 发布失败（state 为 2）
 */
class PublishResultHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment host;

    PublishResultHandler(MomentDialogFragment host) {
        this.host = host;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        JSONObject json = (JSONObject) data;
        // A missing state counts as 0 and so reads as a cancel; any value other than 0 or 2, such
        // as 1, counts as success.
        int state = json.optInt("state", 0);
        String message = json.optString("message", "");
        String action;

        switch (state) {
            case 0:
                action = "publish_cancel.moment.taptap.action";
                break;
            case 2:
                action = "publish_fail.moment.taptap.action";
                break;
            default:
                action = "publish_success.moment.taptap.action";
                break;
        }

        // The action is sent only while the host is attached to an activity, and receivers get it
        // with an empty argument map.
        if (host.getActivity() != null) {
            Intent intent = new Intent(action).putExtra("message", message);
            BroadcastHub.getInstance().send(action);
        }
        // The dialog is dismissed whatever the state and whether or not anything was sent.
        host.dismiss();
    }
}
