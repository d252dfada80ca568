package com.tds.achievement.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the popup has shrunk away, the callback decides whether to replay or close.
 */
class DismissEndListener extends AnimatorListenerAdapter {

    final AchievementPopView popView;

    DismissEndListener(AchievementPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (popView.callback != null) {
            popView.callback.onDismiss();
        }
    }
}
