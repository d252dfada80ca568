/*
 * Clears FLAG_NOT_FOCUSABLE from the alert dialog's window once it is shown, so the window is
 * non-focusable only from onViewCreated until the dialog appears.
 */
package com.tapsdk.moment.view;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

class DialogWindowShowListener implements DialogInterface.OnShowListener {
    final AlertDialogFragment alertDialogFragment;
    final Window window;

    DialogWindowShowListener(AlertDialogFragment alertDialogFragment, Window window) {
        this.alertDialogFragment = alertDialogFragment;
        this.window = window;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
