/*
 * Key listener for the web view that never consumes a key. onKey always returns false, so every
 * event goes on to normal handling.
 */
package com.tapsdk.moment.view;

import android.view.KeyEvent;
import android.view.View;

class WebViewKeyListener implements View.OnKeyListener {

    final MomentDialogFragment host;

    WebViewKeyListener(MomentDialogFragment momentDialogFragment) {
        host = momentDialogFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
