package com.tds.common.net;

import com.tds.common.net.json.TypeToken;

import java.util.Map;

import org.json.JSONObject;

/**
 * Performs the POST and parses it through the TypeToken only when b runs. Any parse or HTTP
 * exception reaches onError.
 */
class TypeTokenPostOnSubscribe<T> implements d.g.a.j.c_2.OnSubscribe<T> {
    final ApiClient client;
    final TypeToken<T> typeToken;
    final String url;
    final Map<String, String> params;
    final Map<String, String> headers;
    final JSONObject body;

    TypeTokenPostOnSubscribe(ApiClient client, TypeToken<T> typeToken, String url, Map<String, String> params, Map<String, String> headers, JSONObject body) {
        this.client = client;
        this.typeToken = typeToken;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public void b(d.g.a.j.h_2<? super T> subscriber) {
        try {
            subscriber.a(client.post(typeToken, url, params, headers, body));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // d sits in finally, so it runs after both success and onError.
            subscriber.d();
        }
    }
}
