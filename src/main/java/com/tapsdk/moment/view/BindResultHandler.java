/*
 * Second step of binding: it reports the token fetch started by BindAccountHandler, passing msg
 * through unchanged on tag 0 and wrapping it as a failed error otherwise.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.XdSdkReflector;

class BindResultHandler extends XdSdkReflector.InvokeHandler {
    final BindAccountHandler outer;

    BindResultHandler(BindAccountHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int tag, String msg) {
        if (tag == 0) {
            // 授权成功
            outer.callback.onResponse(msg);
        } else {
            outer.callback.onResponse(outer.outer.host.buildErrMsgJson("failed", msg));
        }
    }
}
