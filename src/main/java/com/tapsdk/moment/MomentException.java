/*
 * Checked exception with an optional integer code; the constructors that take no code leave it at
 * 0.
 */
package com.tapsdk.moment;

public class MomentException extends Exception {

    public int code;

    public MomentException(String msg) {
        super(msg);
    }

    public MomentException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public MomentException(String msg, Throwable e) {
        super(msg, e);
    }

    public MomentException(int code, String msg, Throwable e) {
        super(msg, e);
        this.code = code;
    }

}
