package com.tds.achievement;

import android.app.Activity;

import com.tds.achievement.popup.AchievementDialogManager;

import rx.Subscriber;

class ShowPageCallback extends Subscriber<Activity> {
    final AchievementImpl manager;
    final boolean showToast;

    ShowPageCallback(AchievementImpl mgr, boolean showToast) {
        manager = mgr;
        this.showToast = showToast;
    }

    @Override
    public void onError(Throwable e) {
        // On error the page is still shown, on the manager's stored activityRef instead of the
        // delivered Activity.
        AchievementDialogManager.getInstance().show(manager.activityRef.get(), showToast);
    }

    @Override
    public void onNext(Activity activity) {
        AchievementDialogManager.getInstance().show(activity, showToast);
    }

    @Override
    public void onCompleted() {}
}
