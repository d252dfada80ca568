package com.tds.common.net;

import java.util.Map;

/**
 * Performs the raw-string GET only when b runs and passes the unparsed body to a.
 */
class StringGetOnSubscribe implements d.g.a.j.c_2.OnSubscribe<String> {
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
    public void b(d.g.a.j.h_2<? super String> subscriber) {
        try {
            subscriber.a(client.get(url, params, headers));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // d always runs, after either a or onError.
            subscriber.d();
        }
    }
}
