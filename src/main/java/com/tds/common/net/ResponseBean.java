/*
 * Immutable result parsed from a JSON object; a missing "success" reads as false, and a missing
 * "data" leaves data null.
 */
package com.tds.common.net;

import com.tds.common.net.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@androidx.annotation.Keep
public final class ResponseBean<T> {
    public final boolean success;
    public final T data;

    ResponseBean(JSONObject jsonObject, Class<T> clazz) throws JSONException {
        this.success = jsonObject.optBoolean("success");
        if (jsonObject.has("data")) {
            // A "data" value that is not an object, such as JSON null or an array, makes
            // getJSONObject throw JSONException.
            JSONObject data = jsonObject.getJSONObject("data");
            this.data = JsonUtils.fromJsonObject(data, clazz);
        } else {
            this.data = null;
        }
    }
}
