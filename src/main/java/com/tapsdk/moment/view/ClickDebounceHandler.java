/*
 * Bridge handler that asks the dialog's tapTokenFetcher for a token, passing false first, and
 * replies through TokenCallback. Calls that arrive within 500 ms of the previous call are dropped.
 */
package com.tapsdk.moment.view;

class ClickDebounceHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment owner;

    private final long intervalMillis;
    private long lastClickTime;

    ClickDebounceHandler(MomentDialogFragment momentDialogFragment) {
        this.owner = momentDialogFragment;
        this.intervalMillis = 500;
    }

    private boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long duration = now - lastClickTime;
        lastClickTime = now;
        // Every call, dropped or not, moves lastClickTime, so taps 300 ms apart stay suppressed.
        // The first call compares against 0 and passes, and a zero gap also passes.
        return 0 < duration && duration < intervalMillis;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback responseCallback) {
        if (isRapidClick()) {
            // A dropped call gets no reply at all.
            return;
        }
        owner.tapTokenFetcher.getTapToken(false, new TokenCallback(this, responseCallback));
    }
}
