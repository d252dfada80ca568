package com.tds.common.net;

import java.util.Map;

import org.json.JSONObject;

/**
 * Performs the raw-string POST only when b runs. The JSON body is held until then, so later edits
 * to it are sent.
 */
class StringPostOnSubscribe implements d.g.a.j.c_2.OnSubscribe<String> {
    final ApiClient client;
    final String url;
    final Map<String, String> params;
    final Map<String, String> headers;
    final JSONObject body;

    StringPostOnSubscribe(ApiClient client, String url, Map<String, String> params, Map<String, String> headers, JSONObject body) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public void b(d.g.a.j.h_2<? super String> subscriber) {
        try {
            subscriber.a(client.post(url, params, headers, body));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // d always runs, after either a or onError.
            subscriber.d();
        }
    }
}
