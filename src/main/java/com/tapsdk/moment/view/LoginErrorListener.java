/*
 * Rx error subscriber for the TapLogin login call; it replies to the page with buildErrJson built
 * from the throwable's message.
 */
package com.tapsdk.moment.view;

class LoginErrorListener implements rx.functions.Action1<Throwable> {
    final TokenCallback owner;

    LoginErrorListener(TokenCallback tokenCallback) {
        this.owner = tokenCallback;
    }

    @Override
    public void call(Throwable error) {
        owner.callback.onResponse(owner.owner.owner.buildErrJson(error.getMessage()));
    }
}
