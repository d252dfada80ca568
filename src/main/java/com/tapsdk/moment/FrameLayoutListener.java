/*
 * Does the same forwarding as ActivityLayoutListener, but for a resizer built around a given
 * FrameLayout.
 */
package com.tapsdk.moment;

import android.view.ViewTreeObserver;

class FrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SoftKeyboardResizer owner;

    FrameLayoutListener(SoftKeyboardResizer resizer) {
        owner = resizer;
    }

    @Override
    public void onGlobalLayout() {
        owner.resizeForKeyboard();
    }
}
