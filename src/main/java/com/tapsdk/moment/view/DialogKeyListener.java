/*
 * Key listener for AlertDialogFragment that blocks the back key while the dialog is not
 * cancelable.
 */
package com.tapsdk.moment.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final AlertDialogFragment fragment;
    final boolean cancelable;

    DialogKeyListener(AlertDialogFragment alertDialogFragment, boolean cancelable) {
        this.fragment = alertDialogFragment;
        this.cancelable = cancelable;
    }


    /**
     * 处理返回按键
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes back, both press and release, so a non-cancelable dialog stays
        // open. Other keys are never consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return !cancelable;
        }
        return false;
    }
}
