package com.taptap.sdk;

/**
 * Stand-in for the TapTap sign-in SDK's login error.
 */
public class AccountGlobalError {
    final String message;

    AccountGlobalError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
