package com.tds.common.net;

import java.util.Map;

/**
 * Performs the raw-string GET only when call runs and passes the unparsed body to a.
 */
class StringGetOnSubscribe implements rx.Observable.OnSubscribe<String> {
    final ApiClient client;
    final String url;
    final Map<String, String> params;
    final Map<String, String> headers;

    StringGetOnSubscribe(ApiClient client, String url, Map<String, String> params, Map<String, String> headers) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.headers = headers;
    }

    @Override
    public void call(rx.Subscriber<? super String> subscriber) {
        try {
            subscriber.onNext(client.get(url, params, headers));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // onCompleted always runs, after either onNext or onError.
            subscriber.onCompleted();
        }
    }
}
