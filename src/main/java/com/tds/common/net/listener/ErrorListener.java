package com.tds.common.net.listener;

/** Hears of every non-2xx answer an ApiClient gets (see ApiErrorHandler). */
public interface ErrorListener {
    void onError(int code, String url, String body);
}
