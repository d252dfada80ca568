/*
 * Runnable that calls the host fragment's applyFullScreen when it runs.
 */
package com.tapsdk.moment.view;

class RefreshRunnable implements Runnable {

    final MomentDialogFragment host;

    RefreshRunnable(MomentDialogFragment momentDialogFragment) {
        host = momentDialogFragment;
    }

    @Override
    public void run() {
        host.applyFullScreen();
    }
}
