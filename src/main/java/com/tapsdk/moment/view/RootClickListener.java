/*
 * Click listener on the bottom sheet's root view. It dismisses the sheet without calling the item
 * listener.
 */
package com.tapsdk.moment.view;

import android.view.View;

class RootClickListener implements View.OnClickListener {

    final BottomSheetFragment fragment;

    RootClickListener(BottomSheetFragment bottomSheetFragment) {
        fragment = bottomSheetFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
