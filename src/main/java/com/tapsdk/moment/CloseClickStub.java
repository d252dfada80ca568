/*
 * Handles the two buttons of the close-confirmation dialog. Each button runs the base handling and
 * then broadcasts a cancel or confirm action through BroadcastHub. Confirm then also closes the
 * moment.
 */
package com.tapsdk.moment;

import com.tapsdk.moment.util.BroadcastHub;
import com.tapsdk.moment.view.AlertDialogFragment;

final class CloseClickStub extends AlertDialogFragment.ClickStub {

    /**
     * called to cancel closing dialog
     */
    @Override
    public void onCancel() {
        super.onCancel();
        BroadcastHub.getInstance().send("close_cancel.moment.taptap.action");
    }

    /**
     * called to confirm closing dialog
     */
    @Override
    public void onConfirm() {
        super.onConfirm();
        BroadcastHub.getInstance().send("close_confirm.moment.taptap.action");
        // The confirm broadcast goes out before the close, so receivers hear of it while the
        // moment is still open.
        TapMoment.closeMoment();
    }
}
