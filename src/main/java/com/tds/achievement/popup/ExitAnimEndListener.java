package com.tds.achievement.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tds.achievement.TapAchievementBean;

/**
 * Once the old content has faded out, the next achievement's logo and title are put in.
 */
class ExitAnimEndListener extends AnimatorListenerAdapter {

    final AchievementPopView popView;
    final TapAchievementBean model;

    ExitAnimEndListener(AchievementPopView popView, TapAchievementBean model) {
        this.popView = popView;
        this.model = model;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popView.setContent(model);
    }
}
