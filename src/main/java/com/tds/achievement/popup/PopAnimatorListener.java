package com.tds.achievement.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the enter animation the generic title stays for the countdown.
 */
class PopAnimatorListener extends AnimatorListenerAdapter {

    final AchievementPopView popView;

    PopAnimatorListener(AchievementPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popView.startCountdown();
    }
}
