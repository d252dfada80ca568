/*
 * Drives the exit fade. The animated float, going from 1 to 0, sets both logo scales and the title
 * alpha together, so the logo shrinks away as the title disappears.
 */
package com.tds.achievement.popup;

import android.animation.ValueAnimator;

class ContentFadeListener implements ValueAnimator.AnimatorUpdateListener {

    final AchievementPopView popView;

    ContentFadeListener(AchievementPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator, which playExitAnimation provides.
        float value = (float) animation.getAnimatedValue();
        popView.logoView.setScaleX(value);
        popView.logoView.setScaleY(value);
        popView.titleView.setAlpha(value);
    }
}
