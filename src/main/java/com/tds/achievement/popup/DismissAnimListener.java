/*
 * Maps the dismiss animator's integer, counting down from 100 to 0, onto three staggered stages:
 * the background, the logo and the title.
 */
package com.tds.achievement.popup;

import android.animation.ValueAnimator;

class DismissAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final AchievementPopView popView;

    DismissAnimListener (AchievementPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // The background scales over the whole run, for example 0.9 at a value of 90.
        popView.backgroundView.setScaleX(value / 100f);
        popView.backgroundView.setScaleY(value / 100f);

        // The logo only animates above 80. At 90 it is (90-80)/20 = 0.5, and at 80 or below it is
        // 0.
        popView.logoView.setScaleX(Math.max(value - 80, 0) / 20f);
        popView.logoView.setScaleY(Math.max(value - 80, 0) / 20f);

        // The title fades between 100 and 50, so at 90 its alpha is 40/50 = 0.8, and at 50 or
        // below it is invisible.
        popView.titleView.setAlpha(Math.max(value - 50, 0) / 50f);
    }
}
