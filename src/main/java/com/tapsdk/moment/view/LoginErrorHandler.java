/*
 * Bridge handler that runs only after the dialog's handler check passes. It gives the payload's
 * string form to TapLogin's handleLoginError through TapLoginFacade reflection and prints the
 * payload to standard output.
 */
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
                // A reflection failure is printed and swallowed; this method never calls
                // responseCallback on any path.
                lib.tap.common.reflect.TapLoginFacade.getTarget("TapLogin").getInvoker("handleLoginError").invoke(data.toString());
            } catch (app.reflect.ReflectException e) {
                e.printStackTrace();
            }
            System.out.println(data);
        }
    }
}
