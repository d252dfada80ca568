/*
 * Counts down once and, when the time runs out, asks the owning pop view's callback to move on to
 * the next achievement.
 */
package com.tds.achievement.popup;

import android.os.CountDownTimer;

class PopDismissTimer extends CountDownTimer {

    final AchievementPopView owner;

    PopDismissTimer(final AchievementPopView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // If no callback is set, the countdown ends without effect.
        if (owner.callback != null) {
            owner.callback.onPopNext();
        }
    }
}
