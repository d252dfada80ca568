package com.tds.common.net;

import com.tds.common.net.json.TypeToken;

import java.util.Map;

import org.json.JSONObject;

/**
 * Performs the POST and parses it through the TypeToken only when call runs. Any parse or HTTP
 * exception reaches onError.
 */
class TypeTokenPostOnSubscribe<T> implements rx.Observable.OnSubscribe<T> {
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
    public void call(rx.Subscriber<? super T> subscriber) {
        try {
            subscriber.onNext(client.post(typeToken, url, params, headers, body));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // onCompleted sits in finally, so it runs after both success and onError.
            subscriber.onCompleted();
        }
    }
}
