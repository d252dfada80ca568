package com.tapsdk.moment.view;

import android.text.TextUtils;

import com.tapsdk.moment.TapTokenManager;

class TokenCallback implements TapTokenManager.GetTapTokenListener {
    final ClickDebounceHandler owner;
    final JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback;

    TokenCallback(ClickDebounceHandler clickDebounceHandler, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback webViewJavascriptBridgeResponseCallback) {
        this.owner = clickDebounceHandler;
        this.callback = webViewJavascriptBridgeResponseCallback;
    }

    @Override
    public void onError(d.g.a.j.a.d_2 error) {
        callback.onResponse(MomentDialogFragment.buildErrorJsonFor(owner.owner, error.getMessage()));
    }

    @Override
    public void onSuccess(String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            callback.onResponse(MomentDialogFragment.buildErrorJsonFor(owner.owner, "accessToken not empty"));
            return;
        }
        try {
            ((d.g.a.j.c_2) d.g.a.e.d_2.b("TapLogin").b("login").a(owner.owner.getActivity(),
                    "innerapp", new String[]{"public_profile"}))
                    .b(d.g.a.j.h.l.c()).a(d.g.a.j.g.b.a_2.a())
                    .a(new LoginSuccessListener(this), new LoginErrorListener(this));

        } catch (Exception e) {
            e.printStackTrace();
            callback.onResponse(MomentDialogFragment.buildErrorJsonFor(owner.owner, e.getMessage()));
        }

    }
}
