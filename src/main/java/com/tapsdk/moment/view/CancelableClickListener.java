/*
 * Dialog button listener that settles a pending JavaScript dialog result: the positive button
 * confirms it and any other button cancels it, but nothing happens while
 * chromeClient.owner.dialogEnabled is false.
 */
package com.tapsdk.moment.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelableClickListener implements DialogInterface.OnClickListener {
    final ChromeClientWrapper chromeClient;
    final JsResult result;

    CancelableClickListener(ChromeClientWrapper chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.chromeClient.owner.dialogEnabled) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                this.result.confirm();
            } else {
                this.result.cancel();
            }
        }
    }
}
