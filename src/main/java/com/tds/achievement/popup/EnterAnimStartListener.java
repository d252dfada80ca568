package com.tds.achievement.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the new content has faded in, it stays for the countdown.
 */
class EnterAnimStartListener extends AnimatorListenerAdapter {

    final AchievementPopView popView;

    EnterAnimStartListener(AchievementPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popView.startCountdown();
    }
}
