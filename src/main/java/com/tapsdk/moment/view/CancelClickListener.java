/*
 * Click listener for the bottom sheet's cancel button. It only dismisses the sheet and never calls
 * the item listener.
 */
package com.tapsdk.moment.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final BottomSheetFragment fragment;

    CancelClickListener(BottomSheetFragment bottomSheetFragment) {
        fragment = bottomSheetFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
