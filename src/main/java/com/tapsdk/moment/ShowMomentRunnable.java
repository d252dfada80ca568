/*
 * Runnable that shows the AlertDialogFragment it holds, tagged AlertDialogFragment.TAG, on the
 * activity TapMoment.activityWeakReference still points to.
 */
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
        // Nothing is shown once the activity in TapMoment.activityWeakReference has been collected.
        Activity activity = TapMoment.activityWeakReference.get();
        if (activity != null) {
            // DialogFragment.show commits a normal transaction, so it throws IllegalStateException
            // if the activity has already saved its state.
            this.dialog.show(activity.getFragmentManager(), AlertDialogFragment.TAG);
        }
    }
}
