package com.tapsdk.moment.view;

class LoginErrorHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment owner;

    LoginErrorHandler(MomentDialogFragment momentDialogFragment) {
        this.owner = momentDialogFragment;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback responseCallback) {
        if (owner.checkHandlerOrFail(responseCallback)) {
            try {
                d.g.a.e.d_2.b("TapLogin").b("handleLoginError").a(data.toString());
            } catch (d.g.a.e.a_2 e) {
                e.printStackTrace();
            }
            System.out.println(data);
        }
    }
}
