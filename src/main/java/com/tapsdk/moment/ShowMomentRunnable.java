package com.tapsdk.moment;

import android.app.Activity;

import com.tapsdk.moment.view.AlertDialogFragment;

final class ShowMomentRunnable implements Runnable {
    final AlertDialogFragment dialog;

    ShowMomentRunnable(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The activity in TapMoment.activityWeakReference must still be alive when this runs.
        this.dialog.show(((Activity) TapMoment.activityWeakReference.get()).getFragmentManager(),
                AlertDialogFragment.TAG);
    }
}
