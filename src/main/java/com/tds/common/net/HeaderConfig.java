/*
 * Singleton holding one header map, stored and returned as the same reference; getHeaders returns
 * null until setHeaders is called.
 */
package com.tds.common.net;

import java.util.Map;

public class HeaderConfig {

    Map<String, String> headers;

    private static class Holder {
        private static final HeaderConfig instance = new HeaderConfig();
    }

    public static HeaderConfig getInstance() {
        return Holder.instance;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    private HeaderConfig() {
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }


}
