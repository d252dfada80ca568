/*
 * Wraps an HttpURLConnection as a response body, exposing its content stream, length and type, and
 * tearing the connection down on close.
 */
package com.tds.common.net;

import android.text.TextUtils;

import lib.sdk.common.io.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

final class HttpUrlResponseBody extends NetClient.ResponseBody {
    final HttpURLConnection connection;

    HttpUrlResponseBody(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public InputStream byteStream() throws IOException {
        // Prefer the error stream when the server answered with an error status
        InputStream rawStream = connection.getErrorStream();
        // getErrorStream returns null when the response is not an error, so the normal input
        // stream is used then.
        if (rawStream == null) {
            rawStream = connection.getInputStream();
        }
        String contentEncoding = connection.getHeaderField("Content-Encoding");
        // The check lowercases the header and looks for a substring, so values like "GZIP" or
        // "x-gzip" also get decompressed on read.
        if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.toLowerCase().contains("gzip")) {
            rawStream = new GZIPInputStream(rawStream);
        }
        return rawStream;
    }

    @Override
    public void close() throws IOException {
        // Any IOException from fetching or closing the streams is swallowed, and disconnect in
        // finally still runs.
        try {
            IoUtils.close(connection.getErrorStream());
            IoUtils.close(connection.getInputStream());
        } catch (IOException e) {
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public long contentLength() {
        return connection.getContentLength();
    }

    @Override
    public String contentType() {
        return connection.getContentType();
    }
}
