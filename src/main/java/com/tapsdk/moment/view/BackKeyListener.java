/*
 * Routes the dialog's back key to the web view of MomentDialogFragment and acts only when the key
 * is released.
 */
package com.tapsdk.moment.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 捕获返回按键
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final MomentDialogFragment host;

    BackKeyListener(MomentDialogFragment momentDialogFragment) {
        host = momentDialogFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of back is handled, and goBackInWebView decides whether it is consumed.
        // The press and all other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return host.goBackInWebView();
        } else {
            return false;
        }
    }
}
