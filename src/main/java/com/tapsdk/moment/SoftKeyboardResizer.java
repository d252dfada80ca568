/*
 * Resizes the first child of a FrameLayout, or of an activity's content frame, so that it fits
 * above the soft keyboard. Each constructor attaches a global-layout listener to that child, and
 * every layout pass calls resizeForKeyboard. That method compares the visible window frame with
 * the root view's height and sets the child's height. The static assist methods only construct an
 * instance, which stays reachable through the listener that the view tree holds.
 */
package com.tapsdk.moment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    private View contentView;

    private int usableHeightPrevious;
    private FrameLayout.LayoutParams contentLayoutParams;

    private SoftKeyboardResizer(FrameLayout frameLayout) {
        contentView = frameLayout.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new FrameLayoutListener(this));
        // The child must already carry FrameLayout.LayoutParams, or this cast throws
        // ClassCastException.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private SoftKeyboardResizer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    final void resizeForKeyboard() {
        int usefulHeight = getVisibleHeight();
        int rootHeight = contentView.getRootView().getHeight();
        int heightDiff = rootHeight - usefulHeight;
        // A gap larger than a quarter of the root height counts as an open keyboard. With a root
        // of 2000 and a visible height of 1200, the gap of 800 exceeds 500, so the height becomes
        // 1200. A gap of 100 from a status bar keeps the full 2000.
        if (heightDiff > (rootHeight / 4)) {
            contentLayoutParams.height = rootHeight - heightDiff;
        } else {
            contentLayoutParams.height = rootHeight;
        }
        contentView.requestLayout();
        usableHeightPrevious = usefulHeight;
    }

    public static void assistFrameLayout(FrameLayout frameLayout) {
        new SoftKeyboardResizer(frameLayout);
    }

    public static void assistActivity(Activity activity) {
        new SoftKeyboardResizer(activity);
    }
}
