/*
 * Forwards every global layout pass of the activity's content child to its SoftKeyboardResizer's
 * resizeForKeyboard.
 */
package com.tapsdk.moment;

import android.view.ViewTreeObserver;

class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SoftKeyboardResizer owner;

    ActivityLayoutListener(SoftKeyboardResizer resizer) {
        owner = resizer;
    }

    @Override
    public void onGlobalLayout() {
        owner.resizeForKeyboard();
    }
}
