/*
 * Closes the host's dialog on click, only when that dialog exists and is showing, so a tap after
 * dismissal does nothing.
 */
package com.tds.achievement.popup;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    /**
     * 弹窗监听器
     * @param dialog 弹窗
     */
    DismissOnClickListener(AchievementDialog dialog) {
        this.host = dialog;
    }

    @Override
    public void onClick(View v) {
        if (host.dialog != null && host.dialog.isShowing()) {
            host.dialog.dismiss();
        }
    }

    final AchievementDialog host;
}
