package com.tds.common.net;

import com.tds.common.net.json.TypeToken;

import java.util.Map;

/**
 * Performs the TypeToken GET only when b runs, so generic targets such as lists keep their element
 * type.
 */
class TypeTokenGetOnSubscribe<T> implements d.g.a.j.c_2.OnSubscribe<T> {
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
    public void b(d.g.a.j.h_2<? super T> subscriber) {
        try {
            subscriber.a(client.fetch(typeToken, url, params, headers));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // d sits in finally, so it also runs after onError.
            subscriber.d();
        }
    }
}
