/*
 * Bridge handler that rebroadcasts the page's event through BroadcastHub under
 * scene_event.moment.taptap.action. The event is sent as a map with the single key "event". It
 * never replies, and responseCallback is ignored.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.util.BroadcastHub;

import java.util.HashMap;
import java.util.Map;

class SceneEventHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {

    final MomentDialogFragment owner;

    SceneEventHandler(MomentDialogFragment momentDialogFragment) {
        this.owner = momentDialogFragment;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback responseCallback) {
        Map<String, String> mapData = new HashMap<>();
        // The payload's toString is used, so a JSON object from the page arrives as its JSON text.
        mapData.put("event", data.toString());
        BroadcastHub.getInstance().send("scene_event.moment.taptap.action", mapData);
    }
}
