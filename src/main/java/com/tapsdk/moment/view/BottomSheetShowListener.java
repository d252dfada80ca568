/*
 * Clears FLAG_NOT_FOCUSABLE from the bottom sheet's window once the dialog is shown, undoing the
 * flag that setupDialogWindow adds before showing.
 */
package com.tapsdk.moment.view;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

class BottomSheetShowListener implements DialogInterface.OnShowListener {

    final BottomSheetFragment fragment;
    final Window window;

    BottomSheetShowListener(BottomSheetFragment bottomSheetFragment, Window targetWindow) {
        fragment = bottomSheetFragment;
        window = targetWindow;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
