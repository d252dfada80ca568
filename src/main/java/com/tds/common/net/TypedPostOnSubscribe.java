package com.tds.common.net;

import java.util.Map;

import org.json.JSONObject;

/**
 * Performs the POST and parses it into the given Class only when call runs, reporting any exception
 * through onError.
 */
class TypedPostOnSubscribe<T> implements rx.Observable.OnSubscribe<T> {
    final ApiClient client;
    final Class<T> type;
    final String url;
    final Map<String, String> params;
    final Map<String, String> headers;
    final JSONObject body;

    TypedPostOnSubscribe(ApiClient client, Class<T> type, String url, Map<String, String> params, Map<String, String> headers, JSONObject body) {
        this.client = client;
        this.type = type;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public void call(rx.Subscriber<? super T> subscriber) {
        try {
            subscriber.onNext(client.post(type, url, params, headers, body));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // onCompleted sits in finally, so it follows a result or onError.
            subscriber.onCompleted();
        }
    }
}
