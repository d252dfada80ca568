/*
 * Dialog click listener that always dismisses the dialog and then confirms the pending JavaScript
 * result only when chromeClient.owner.dialogEnabled is set, whichever button was pressed.
 */
package com.tapsdk.moment.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final ChromeClientWrapper chromeClient;
    final JsResult result;

    ConfirmClickListener(ChromeClientWrapper chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the dialog closes even when the result is left unanswered.
        dialog.dismiss();
        if (this.chromeClient.owner.dialogEnabled) {
            this.result.confirm();
        }

    }
}
