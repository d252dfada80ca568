package com.tds.common.net;

import java.util.Map;

/**
 * Performs the Class-typed GET only when call runs and hands the result or any exception to the
 * subscriber.
 */
class TypedGetOnSubscribe<T> implements rx.Observable.OnSubscribe<T> {
    final ApiClient client;
    final Class<T> type;
    final String url;
    final Map<String, String> params;
    final Map<String, String> headers;

    TypedGetOnSubscribe(ApiClient client, Class<T> type, String url, Map<String, String> params, Map<String, String> headers) {
        this.client = client;
        this.type = type;
        this.url = url;
        this.params = params;
        this.headers = headers;
    }

    @Override
    public void call(rx.Subscriber<? super T> subscriber) {
        try {
            subscriber.onNext(client.fetch(type, url, params, headers));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // onCompleted sits in finally, so it follows onError as well as a result.
            subscriber.onCompleted();
        }
    }
}
