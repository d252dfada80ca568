/*
 * Applies the entry animator's float from 0 to 1 as the X and Y scale of the background and the
 * content layout together. Both grow from their centre, the default pivot.
 */
package com.tds.achievement.popup;

import android.animation.ValueAnimator;

class BackgroundScaleListener implements ValueAnimator.AnimatorUpdateListener {

    final AchievementPopView popView;

    BackgroundScaleListener(AchievementPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        popView.backgroundView.setScaleX(value);
        popView.backgroundView.setScaleY(value);
        popView.contentLayout.setScaleX(value);
        popView.contentLayout.setScaleY(value);
    }
}
