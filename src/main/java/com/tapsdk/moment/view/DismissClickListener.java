/*
 * Click listener that dismisses the MomentDialogFragment given to its constructor each time the
 * view is clicked.
 */
package com.tapsdk.moment.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MomentDialogFragment dialog;

    DismissClickListener(MomentDialogFragment momentDialogFragment) {
        this.dialog = momentDialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
