/*
 * Sends HTTP requests to paths under a fixed base URL through a NetClient.Client and returns the
 * body as text, or parsed by JsonUtils into a Class or a TypeToken. A Builder gathers the base
 * URL, token and client, and build insists only on the base URL. Every string, typed, GET and POST
 * overload ends in the private execute. execute assembles the URL and body, runs the call, reports
 * to the client's callback and to ApiErrorHandler listeners, and turns a non-success status into
 * ApiException. postBytes takes its own path, sending raw bytes and returning only whether the
 * status succeeded.
 */
package com.tds.common.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.tds.common.net.exception.ApiException;
import com.tds.common.net.json.JsonUtils;
import com.tds.common.net.json.TypeToken;
import com.tds.common.net.util.UrlBuilder;

import rx.Observable;
import com.tds.common.net.NetClient.FormBody;
import com.tds.common.net.NetClient.Request;
import com.tds.common.net.NetClient.RequestBody;
import com.tds.common.net.NetClient.Response;

/**
 * Synchronous methods return the body or throw. Each Async overload only wraps the matching
 * synchronous call in an OnSubscribe whose call performs it.
 */
public class ApiClient {

    /**
     * Joined to each path by plain string concatenation with no separator added, so a base ending
     * in "/v1" and a path "users" give "/v1users"; the path must supply its own leading slash.
     */
    private String baseUrl;
    private String token;
    /**
     * Must be set before any request: build does not check it, yet execute and postBytes call it
     * and read its callback directly.
     */
    private NetClient.Client httpClient;

    public static class Builder {

        private String baseUrl;
        private String token;
        private NetClient.Client httpClient;

        public Builder() {

        }

        /**
         * Copies all three fields, so a new client can be derived from an existing one with a
         * single setting changed.
         */
        Builder(ApiClient client) {
            baseUrl = client.baseUrl;
            token = client.token;
            httpClient = client.httpClient;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setClient(NetClient.Client httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /**
         * Only baseUrl is required; token and client may remain null.
         */
        public ApiClient build() {
            if (baseUrl == null) {
                throw new IllegalStateException("baseUrl required");
            }
            return new ApiClient(this);
        }
    }

    /**
     * Copies the builder's fields, so later setter calls on the same builder do not change a
     * client already built.
     */
    private ApiClient(ApiClient.Builder builder) {
        baseUrl = builder.baseUrl;
        token = builder.token;
        httpClient = builder.httpClient;
    }

    public <T> T fetch(Class<T> type, String url) throws IOException, JSONException, ApiException {
        return fetch(type, url, null);
    }

    public <T> Observable<T> fetchAsync(Class<T> type, String url) {
        return fetchAsync(type, url, null);
    }

    public <T> T fetch(Class<T> type, String url, Map<String, String> params) throws IOException, JSONException, ApiException {
        return fetch(type, url, params, null);
    }

    public <T> Observable<T> fetchAsync(Class<T> type, String url, Map<String, String> params) {
        return fetchAsync(type, url, params, null);
    }

    /**
     * Runs a GET through execute and parses the text with JsonUtils.fromJsonString; an HTTP
     * failure throws ApiException before any parsing, and a malformed body surfaces as
     * JSONException.
     */
    public <T> T fetch(Class<T> type, String url, Map<String, String> params, Map<String, String> headers) throws IOException, JSONException, ApiException {
        String response = get(url, params, headers);
        return JsonUtils.fromJsonString(response, type);
    }

    public <T> Observable<T> fetchAsync(Class<T> type, String url, Map<String, String> params, Map<String, String> headers) {
        return Observable.create(new TypedGetOnSubscribe<T>(this, type, url, params, headers));
    }

    public <T> Observable<T> fetchAsync(TypeToken<T> typeToken, String url) {
        return fetchAsync(typeToken, url, null);
    }

    public <T> T fetch(TypeToken<T> typeToken, String url) throws IOException, JSONException, ApiException {
        return fetch(typeToken, url, null);
    }

    public <T> Observable<T> fetchAsync(TypeToken<T> typeToken, String url, Map<String, String> params) {
        return fetchAsync(typeToken, url, params, null);
    }

    public <T> T fetch(TypeToken<T> typeToken, String url, Map<String, String> params) throws IOException, JSONException, ApiException {
        return fetch(typeToken, url, params, null);
    }

    /**
     * Same as the Class overload but parses through the TypeToken, which keeps generic arguments
     * such as a list's element type.
     */
    public <T> T fetch(TypeToken<T> typeToken, String url, Map<String, String> params, Map<String, String> headers) throws IOException, JSONException, ApiException {
        String response = get(url, params, headers);
        return JsonUtils.fromJsonType(response, typeToken);
    }

    public <T> Observable<T> fetchAsync(TypeToken<T> typeToken, String url, Map<String, String> params, Map<String, String> headers) {
        return Observable.create(new TypeTokenGetOnSubscribe<T>(this, typeToken, url, params, headers));
    }

    public Observable<String> getAsync(String url) {
        return getAsync(url, null);
    }

    public String get(String url) throws IOException, ApiException {
        return get(url, null);
    }

    public Observable<String> getAsync(String url, Map<String, String> params) {
        return getAsync(url, params, null);
    }

    public Observable<String> getAsync(String url, Map<String, String> params, Map<String, String> headers) {
        return Observable.create(new StringGetOnSubscribe(this, url, params, headers));
    }

    public String get(String url, Map<String, String> params) throws IOException, ApiException {
        return get(url, params, null);
    }

    /**
     * Passes a null body, so execute sends the GET with no request body and never inspects
     * Content-Type for encoding.
     */
    public String get(String url, Map<String, String> params, Map<String, String> headers)
            throws IOException, ApiException {
        return execute(url, params, headers, "GET", null);
    }

    public Observable<String> postAsync(String url, JSONObject body) {
        return postAsync(url, null, null, body);
    }

    public Observable<String> postAsync(String url, Map<String, String> params, Map<String, String> headers, JSONObject body) {
        return Observable.create(new StringPostOnSubscribe(this, url, params, headers, body));
    }

    /**
     * With no headers, execute finds no Content-Type and sends the JSON text through the
     * one-argument RequestBody.create.
     */
    public String post(String url, JSONObject body) throws IOException, ApiException {
        return execute(url, null, null, "POST", body);
    }

    public <T> Observable<T> postAsync(Class<T> type, String url, JSONObject body) {
        return postAsync(type, url, null, null, body);
    }

    public String post(String url, Map<String, String> params, Map<String, String> headers, JSONObject body) throws IOException, ApiException {
        return execute(url, params, headers, "POST", body);
    }

    public <T> Observable<T> postAsync(Class<T> type, String url, Map<String, String> params, Map<String, String> headers, JSONObject body) {
        return Observable.create(new TypedPostOnSubscribe<T>(this, type, url, params, headers, body));
    }

    public <T> T post(Class<T> type, String url, JSONObject body) throws IOException, JSONException, ApiException {
        return post(type, url, null, null, body);
    }

    public <T> Observable<T> postAsync(TypeToken<T> typeToken, String url, JSONObject body) {
        return postAsync(typeToken, url, null, null, body);
    }

    public <T> T post(Class<T> type, String url, Map<String, String> params, Map<String, String> headers, JSONObject body) throws IOException, JSONException, ApiException {
        String response = post(url, params, headers, body);
        return JsonUtils.fromJsonString(response, type);
    }

    public <T> Observable<T> postAsync(TypeToken<T> typeToken, String url, Map<String, String> params, Map<String, String> headers, JSONObject body) {
        return Observable.create(new TypeTokenPostOnSubscribe<T>(this, typeToken, url, params, headers, body));
    }

    public <T> T post(TypeToken<T> typeToken, String url, JSONObject body) throws IOException, JSONException, ApiException {
        return post(typeToken, url, null, null, body);
    }

    public <T> T post(TypeToken<T> typeToken, String url, Map<String, String> params, Map<String, String> headers, JSONObject body) throws IOException, JSONException, ApiException {
        String response = post(url, params, headers, body);
        return JsonUtils.fromJsonType(response, typeToken);
    }

    /**
     * Unlike execute, this returns only response.isSuccessful(), the same check execute uses to detect
     * failure. The body is closed unread, and no listeners or callbacks hear about it. Null bytes send a
     * POST without a body.
     */
    public boolean postBytes(String url, Map<String, String> params, Map<String, String> headers, byte[] bytes) throws IOException {
        // Builds the URL exactly as execute does, and headers are applied as given with no
        // Content-Type inspection.
        String requestUrl = UrlBuilder.buildUrl(baseUrl + url, params);
        Request.Builder builder = new Request.Builder()
                .url(requestUrl);
        if (headers != null) {
            builder.headers(headers);
        }
        if (bytes == null) {
            builder.method("POST", null);
        } else {
            builder.method("POST", RequestBody.create(bytes));
        }
        Request request = builder.build();
        // An IOException from the call propagates unwrapped, since nothing here catches it.
        Response response = httpClient.newCall(request).execute();
        response.close();
        return response.isSuccessful();
    }

    /**
     * Shared by all the string, typed, GET and POST methods, so any change here alters all of
     * them; method is the HTTP verb, and a non-null body is encoded according to the Content-Type
     * header.
     */
    private String execute(String url, Map<String, String> params, Map<String, String> headers, String method, JSONObject body) throws IOException, ApiException {
        // The path is appended to baseUrl before UrlBuilder merges in the query params.
        String requestUrl = UrlBuilder.buildUrl(baseUrl + url, params);
        Request.Builder builder = new Request.Builder()
                .url(requestUrl);
        if (headers != null) {
            builder.headers(headers);
        }
        // A null body always produces a bodiless request, whatever the headers say.
        if (body == null) {
            builder.method(method, null);
        } else if (headers != null && !TextUtils.isEmpty(headers.get("Content-Type"))) {
            // requireNonNull cannot fail here because the header was just checked as non-empty.
            // For form encoding each top-level JSON entry becomes a field, and null or empty
            // values are skipped: {"a":"1","b":""} sends only a=1.
            if (Objects.requireNonNull(headers.get("Content-Type")).contains("application/x-www-form-urlencoded")) {
                FormBody.Builder form = new FormBody.Builder();
                try {
                    for (Map.Entry<String, Object> entry : JsonUtils.toMap(body).entrySet()) {
                        if (entry.getValue() != null && !TextUtils.isEmpty(entry.getValue().toString()))
                            form.add(entry.getKey(), entry.getValue().toString());
                    }
                } catch (JSONException e) {
                    // If conversion fails, the error is printed and the request still goes out
                    // with whatever fields were added before the failure, possibly none.
                    e.printStackTrace();
                }
                builder.method(method, form.build());
            } else {
                // Any other content type sends the JSON text with the header's value as its media
                // type.
                builder.method(method, RequestBody.create(headers.get("Content-Type"), body.toString()));
            }
        } else {
            // Without a Content-Type header, body.toString() goes through the one-argument
            // RequestBody.create.
            builder.method(method, RequestBody.create(body.toString()));
        }
        Response response = null;
        try {
            // Any exception from here to the return, including the ApiException for a bad status,
            // passes through the catch below.
            response = httpClient.newCall(builder.build()).execute();
            // onSuccess fires as soon as a response arrives, before its status is checked. A
            // non-success response therefore reports onSuccess and then, through the catch,
            // onFailure.
            if (httpClient.callback != null) {
                httpClient.callback.onSuccess(baseUrl);
            }
            if (!response.isSuccessful()) {
                // Listeners hear the status code, URL and body before the ApiException is thrown.
                ApiErrorHandler.notifyListeners(response.code(), response.url, response.body().string());
                throw new ApiException(response.code(),response.message(), response.body().string());
            }

            return response.body().string();

        } catch (Exception | Error e) {
            if (httpClient.callback != null) {
                httpClient.callback.onFailure(baseUrl, new IOException(e));
            }
            throw e;
        }

    }

}
