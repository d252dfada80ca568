package com.tds.common.net.exception;

/** A non-2xx answer: its status code, status message and body text. */
public class ApiException extends Exception {
    public final int code;
    public final String responseBody;

    public ApiException(int code, String message, String responseBody) {
        super(message);
        this.code = code;
        this.responseBody = responseBody;
    }
}
