/*
 * Swaps a FrameLayout's background as a SlideSheetBehavior sheet moves. The layout is plain white
 * only when the slide offset is exactly 1f, and it shows the supplied GradientDrawable at every
 * other offset. State changes are ignored.
 */
package com.tds.achievement.popup;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import d.g.a.o.a.SlideSheetBehavior;

class BottomSheetBackgroundCallback extends SlideSheetBehavior.BottomSheetCallback {

    final AchievementDialogManager host;
    final FrameLayout layout;
    final GradientDrawable background;

    BottomSheetBackgroundCallback(AchievementDialogManager host, FrameLayout layout, GradientDrawable background) {
        this.host = host;
        this.layout = layout;
        this.background = background;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        if (slideOffset == 1f) {
            // At any other offset, even 0.99f, the else branch puts the drawable back.
            layout.setBackgroundColor(Color.WHITE);
        } else {
            layout.setBackground(background);
        }
    }
}
