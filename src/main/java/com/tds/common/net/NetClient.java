/*
 * Builds HTTP requests, runs them through an ordered interceptor chain and sends them over
 * HttpURLConnection with 15-second connect and read timeouts. A Builder's interceptors and
 * redirect flag are copied into an immutable Client. Each execute starts a RealChain at index 0,
 * and each proceed hands the next interceptor a chain one index further. Past the last
 * interceptor, send opens the connection. Built requests cannot be changed; newBuilder copies one
 * for editing. A Response's body wraps the connection, so callers read it with string or close the
 * Response.
 */
package com.tds.common.net;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's one HTTP client, on HttpURLConnection. It serves every name the callers use for it
 * ({@code p.*}, {@code HttpClientFactory}, {@code Http}): {@code NetClient.newBuilder()
 * .addInterceptor(..).build()} gives a {@link Client}; {@code client.newCall(request).execute()}
 * runs the interceptors in order, then the request, and gives a {@link Response}.
 */
public final class NetClient {

    private NetClient() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public interface Interceptor {
        Response intercept(Chain chain) throws IOException;

        interface Chain {
            Request request();

            Response proceed(Request request) throws IOException;
        }
    }

    public static final class Builder {
        /**
         * Interceptors run in the order they are added; the first one sees the request first and
         * the response last.
         */
        final List<Interceptor> interceptors = new ArrayList<>();
        boolean followRedirects = true;

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder followRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        public Client build() {
            return new Client(this);
        }
    }

    public static final class Client {
        final List<Interceptor> interceptors;
        final boolean followRedirects;
        /** Told of each ApiClient request's outcome; nothing in the app sets it. */
        NetCallback callback;

        Client(Builder builder) {
            // The list is copied, so interceptors added to the builder after build never reach
            // this client.
            interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
            followRedirects = builder.followRedirects;
        }

        public Call newCall(Request request) {
            return new Call(this, request);
        }
    }

    public static final class Call {
        final Client client;
        final Request request;

        Call(Client client, Request request) {
            this.client = client;
            this.request = request;
        }

        public Response execute() throws IOException {
            // The chain starts at index 0 with the call's request, and interceptors may pass a
            // different request on through proceed.
            return new RealChain(client, 0, request).proceed(request);
        }
    }

    static final class RealChain implements Interceptor.Chain {
        final Client client;
        final int index;
        final Request request;

        RealChain(Client client, int index, Request request) {
            this.client = client;
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) throws IOException {
            // Each step makes a new chain one index further instead of changing this one, so an
            // interceptor may call proceed more than once, for example to retry. With two
            // interceptors, index 0 runs the first, index 1 runs the second, and index 2 sends.
            if (index < client.interceptors.size()) {
                return client.interceptors.get(index).intercept(new RealChain(client, index + 1, request));
            }
            // Only the end of the chain sends; an interceptor that returns without calling proceed
            // skips the network entirely.
            return send(client, request);
        }
    }

    static Response send(Client client, Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        // Redirect handling is set per connection, so a Client built with followRedirects(false)
        // receives 3xx responses as they come.
        connection.setInstanceFollowRedirects(client.followRedirects);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(request.method);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.body != null) {
            connection.setDoOutput(true);
            // A Content-Type header already set on the request wins over the body's own type, and
            // an empty body type sets none.
            if (!TextUtils.isEmpty(request.body.contentType()) && !request.headers.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.body.contentType());
            }
            long length = request.body.contentLength();
            // A known length streams the body with a fixed Content-Length; a negative length
            // leaves HttpURLConnection to buffer the body itself.
            if (length >= 0) {
                connection.setFixedLengthStreamingMode(length);
            }
            try (OutputStream os = connection.getOutputStream()) {
                request.body.writeTo(os);
            }
        }
        // getResponseCode also returns for 4xx and 5xx codes, so those come back as a Response
        // rather than as an exception.
        int code = connection.getResponseCode();
        return new Response(request, code, connection.getResponseMessage(), new HttpUrlResponseBody(connection));
    }

    public static final class Request {
        public final String url;
        public final String method;
        public final Map<String, String> headers;
        public final RequestBody body;

        Request(Builder builder) {
            url = builder.url;
            method = builder.method;
            // Headers are copied into an unmodifiable map that keeps insertion order, so changes
            // to the builder after build do not reach the request.
            headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
            body = builder.body;
        }

        public Builder newBuilder() {
            // The new builder starts from this request's URL, method, body and headers; editing it
            // leaves this request as it is.
            Builder builder = new Builder().url(url).method(method, body);
            builder.headers.putAll(headers);
            return builder;
        }

        public static final class Builder {
            String url;
            /**
             * Without a method call, a request is a GET with no body.
             */
            String method = "GET";
            final Map<String, String> headers = new LinkedHashMap<>();
            RequestBody body;

            public Builder url(String url) {
                this.url = url;
                return this;
            }

            public Builder header(String name, String value) {
                // headers is a map, so a second header with the same name replaces the first.
                headers.put(name, value);
                return this;
            }

            public Builder headers(Map<String, String> headers) {
                this.headers.putAll(headers);
                return this;
            }

            public Builder method(String method, RequestBody body) {
                this.method = method;
                this.body = body;
                return this;
            }

            public Request build() {
                // The URL is the only required field, and its format is checked only when send
                // builds the URL object, which throws an IOException there.
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                return new Request(this);
            }
        }
    }

    public abstract static class RequestBody {
        public abstract long contentLength() throws IOException;

        public abstract String contentType();

        public abstract void writeTo(OutputStream os) throws IOException;

        /**
         * Raw bytes are sent as application/octet-stream.
         */
        public static RequestBody create(byte[] content) {
            return new ByteArrayRequestBody("application/octet-stream", content);
        }

        public static RequestBody create(String contentType, String content) {
            // Strings are always encoded as UTF-8, whatever charset the content type names.
            return new ByteArrayRequestBody(contentType, content.getBytes(StandardCharsets.UTF_8));
        }

        /** A JSON body. */
        public static RequestBody create(String content) {
            return create("application/json; charset=utf-8", content);
        }
    }

    public static final class FormBody {
        private FormBody() {
        }

        public static final class Builder {
            private final StringBuilder form = new StringBuilder();

            public Builder add(String name, String value) {
                try {
                    // An ampersand goes before every pair but the first; for example, add("a",
                    // "1").add("b", "x y") gives a=1&b=x+y.
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return this;
            }

            public RequestBody build() {
                return RequestBody.create("application/x-www-form-urlencoded", form.toString());
            }
        }
    }

    public static final class Response {
        public final int code;
        public final String message;
        /** The request's URL. */
        public final String url;
        public final ResponseBody body;

        Response(Request request, int code, String message, ResponseBody body) {
            this.code = code;
            this.message = message;
            // This is the URL the request was built with, even when redirects were followed to
            // another one.
            this.url = request.url;
            this.body = body;
        }

        public boolean isSuccessful() {
            // Only 2xx counts as success; for example, 204 passes while 304 and 404 fail.
            return code >= 200 && code < 300;
        }

        public int code() {
            return code;
        }

        public String message() {
            return message;
        }

        public ResponseBody body() {
            return body;
        }

        public void close() {
            // close swallows the IOException so callers can use it in finally blocks without a try
            // of their own.
            try {
                body.close();
            } catch (IOException ignored) {
            }
        }
    }

    public abstract static class ResponseBody {
        /**
         * Caches the decoded body text; null means the body has not been read successfully yet.
         */
        private String text;

        public abstract InputStream byteStream() throws IOException;

        public abstract void close() throws IOException;

        public abstract long contentLength();

        public abstract String contentType();

        /** The body as UTF-8 text: read once, then closed and kept, so later calls see the same text. */
        public synchronized String string() throws IOException {
            // Because the method is synchronized, concurrent first calls read the stream once, and
            // the later caller gets the cached text.
            if (text == null) {
                try (InputStream in = byteStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    text = out.toString("UTF-8");
                } finally {
                    // The body is closed even when reading fails, and a failed read leaves text
                    // null, so a later call asks byteStream again.
                    close();
                }
            }
            return text;
        }
    }
}
