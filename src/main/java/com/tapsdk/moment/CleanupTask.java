/*
 * Runnable that closes the bottom sheet instance first and then dismisses the moment view.
 */
package com.tapsdk.moment;

import com.tapsdk.moment.view.BottomSheetFragment;

final class CleanupTask implements Runnable {

    @Override
    public void run() {
        BottomSheetFragment.dismissInstance();
        MomentLauncher.dismissMoment();
    }
}
