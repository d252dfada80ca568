/*
 * Drives the content change in setContent. The animated float, going from 0 to 1, sets both logo
 * scales and the title alpha, so the new logo grows in as the title fades in.
 */
package com.tds.achievement.popup;

import android.animation.ValueAnimator;

class ContentUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AchievementPopView popView;

    ContentUpdateListener(AchievementPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator, which setContent provides.
        float value = (float) animation.getAnimatedValue();
        popView.logoView.setScaleX(value);
        popView.logoView.setScaleY(value);
        popView.titleView.setAlpha(value);
    }
}
