package com.taptap.sdk;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the TapTap sign-in SDK's access token (a MAC token).
 */
public class AccessToken {
    public String access_token;
    public String kid;
    public String mac_key;
    public String token_type;
    public String mac_algorithm;

    String toJson() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("access_token", access_token);
        map.put("kid", kid);
        map.put("mac_key", mac_key);
        map.put("token_type", token_type);
        map.put("mac_algorithm", mac_algorithm);
        return new JSONObject(map).toString();
    }
}
