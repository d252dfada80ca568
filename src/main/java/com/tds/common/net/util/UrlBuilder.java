/*
 * Appends each map entry as an encoded key=value pair, keeping any query the URL already has.
 */
package com.tds.common.net.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** Appends query parameters to a URL; a null or empty map leaves the URL as it is. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String buildUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // An existing query is extended, e.g. "a?x=1" with {y: 2} gives "a?x=1&y=2".
        char separator = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Form encoding turns a space into "+", and a null value gives "key=".
                sb.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(param.getValue() == null ? "" : URLEncoder.encode(param.getValue(), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
