/*
 * Dismisses the dialog held by the host whenever its view is clicked. The dialog field is read at
 * click time, not when the listener is built.
 */
package com.tds.achievement.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AchievementDialogManager host;

    DismissClickListener(AchievementDialogManager host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.dialog.dismiss();
    }
}
