package com.tapsdk.moment;

import android.app.Activity;

import com.tapsdk.moment.view.PromptDialog;

final class ShowMomentRunnable implements Runnable {
    final PromptDialog dialog;

    ShowMomentRunnable(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The activity in TapMoment.activityWeakReference must still be alive when this runs.
        this.dialog.show(((Activity) TapMoment.activityWeakReference.get()).getFragmentManager(),
                PromptDialog.TAG);
    }
}
