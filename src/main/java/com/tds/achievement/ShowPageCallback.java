/*
 * Opens the achievement page dialog in the delivered Activity with the chosen orientation flag. On
 * error it uses the activity held in manager.activityRef instead, so a failed lookup still tries
 * to show the page.
 */
package com.tds.achievement;

import android.app.Activity;

import com.tds.achievement.popup.AchievementDialogManager;

import rx.Subscriber;

class ShowPageCallback extends Subscriber<Activity> {
    final AchievementImpl manager;
    final boolean landscape;

    ShowPageCallback(AchievementImpl manager, boolean landscape) {
        this.manager = manager;
        this.landscape = landscape;
    }

    @Override
    public void onError(Throwable e) {
        AchievementDialogManager.getInstance().show(manager.activityRef.get(), landscape);
    }

    @Override
    public void onNext(Activity activity) {
        AchievementDialogManager.getInstance().show(activity, landscape);
    }

    @Override
    public void onCompleted() {}
}
