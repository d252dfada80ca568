package com.tds.common.net;

import java.util.Map;

import org.json.JSONObject;

/**
 * Performs the raw-string POST only when call runs. The JSON body is held until then, so later edits
 * to it are sent.
 */
class StringPostOnSubscribe implements rx.Observable.OnSubscribe<String> {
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
    public void call(rx.Subscriber<? super String> subscriber) {
        try {
            subscriber.onNext(client.post(url, params, headers, body));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // onCompleted always runs, after either onNext or onError.
            subscriber.onCompleted();
        }
    }
}
