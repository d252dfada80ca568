/*
 * Adapts TapMoment's event callback to the bridge callback. Each event becomes a JSON object whose
 * code is the event id and whose message is the argument string. For example, event 1 with
 * argument x is sent with code 1 and message x.
 */
package com.tapsdk.moment.wrapper;

import com.tapsdk.moment.TapMoment;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.utils.BridgeJsonUtils;

import java.util.HashMap;
import java.util.Map;

class BridgeCallbackAdapter implements TapMoment.TapMomentCallback {

    final TapMomentServiceImpl service;
    final BridgeCallback bridgeCallback;

    BridgeCallbackAdapter(TapMomentServiceImpl service, BridgeCallback bridgeCallback) {
        this.service = service;
        this.bridgeCallback = bridgeCallback;
    }

    @Override
    public void onCallback(int eventId, String jsonArg) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", eventId);
        map.put("message", jsonArg);
        bridgeCallback.onResult(BridgeJsonUtils.toJson(map));
    }
}
