package com.tds.common.bridge.utils;

import org.json.JSONObject;

import java.util.Map;

/** Turns a bridge answer's map into the JSON text that goes back to the engine. */
public final class BridgeJsonUtils {
    private BridgeJsonUtils() {
    }

    public static String toJson(Map<String, ?> map) {
        return new JSONObject(map).toString();
    }
}
