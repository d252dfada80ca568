/*
 * No-op callback handed to CookieManager.removeAllCookies, so the cookie-removal result is
 * discarded; the stored handler is not read here.
 */
package com.tapsdk.moment.view;

import android.webkit.ValueCallback;

class EmptyBooleanCallback implements ValueCallback<Boolean> {

    final MomentDialogFragment.ForumHandler handler;

    EmptyBooleanCallback(MomentDialogFragment.ForumHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveValue(Boolean value) {
    }
}
