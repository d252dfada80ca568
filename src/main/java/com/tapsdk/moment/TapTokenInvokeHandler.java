/*
 * Callback for XdSdkReflector.fetchTapToken. It ignores the returned code and data, and once
 * called reads the current token for the listener through owner.getCurrentToken.
 */
package com.tapsdk.moment;

class TapTokenInvokeHandler extends XdSdkReflector.InvokeHandler {
    final TapTokenFetcher.GetTapTokenListener listener;
    final TapTokenFetcher owner;

    TapTokenInvokeHandler(TapTokenFetcher owner, TapTokenFetcher.GetTapTokenListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String data) {
        owner.getCurrentToken(listener);
    }
}
