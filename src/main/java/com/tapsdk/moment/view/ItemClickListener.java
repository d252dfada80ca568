/*
 * Click listener for one bottom-sheet row. It dismisses the sheet and then reports the row's index
 * and text to the sheet's item listener.
 */
package com.tapsdk.moment.view;

import android.view.View;

import java.util.List;

class ItemClickListener implements View.OnClickListener {
    final BottomSheetFragment fragment;
    final int position;
    /**
     * Raw list; the element at position is cast to String when the row is clicked.
     */
    final List items;

    ItemClickListener(BottomSheetFragment bottomSheetFragment, int position, List items) {
        fragment = bottomSheetFragment;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the listener runs. If no listener is set, the click only
        // dismisses.
        fragment.dismiss();
        if (fragment.itemClickListener != null) {
            fragment.itemClickListener.onItemClick(position, (String) items.get(position));
        }
    }
}
