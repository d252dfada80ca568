package com.tds.common.net;

import com.tds.common.net.json.TypeToken;

import java.util.Map;

/**
 * Performs the TypeToken GET only when call runs, so generic targets such as lists keep their element
 * type.
 */
class TypeTokenGetOnSubscribe<T> implements rx.Observable.OnSubscribe<T> {
    final ApiClient client;
    final TypeToken<T> typeToken;
    final String url;
    final Map<String, String> params;
    final Map<String, String> headers;

    TypeTokenGetOnSubscribe(ApiClient client, TypeToken<T> typeToken, String url, Map<String, String> params, Map<String, String> headers) {
        this.client = client;
        this.typeToken = typeToken;
        this.url = url;
        this.params = params;
        this.headers = headers;
    }

    @Override
    public void call(rx.Subscriber<? super T> subscriber) {
        try {
            subscriber.onNext(client.fetch(typeToken, url, params, headers));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // onCompleted sits in finally, so it also runs after onError.
            subscriber.onCompleted();
        }
    }
}
