/*
 * Widens the pill during entry. Each integer value becomes the width in the content layout's
 * params, which are then set on both children so their sizes always match.
 */
package com.tds.achievement.popup;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AchievementPopView popView;

    WidthUpdateListener(AchievementPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast depends on resetViews having given the content layout FrameLayout params.
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) popView.contentLayout.getLayoutParams();
        contentParams.width = (int) animation.getAnimatedValue();
        popView.contentLayout.setLayoutParams(contentParams);
        // The same params object goes to the background, so both views get the new width.
        popView.backgroundView.setLayoutParams(contentParams);
    }
}
