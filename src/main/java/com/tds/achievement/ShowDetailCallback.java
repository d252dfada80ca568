/*
 * Shows the detail dialog for one achievement once an Activity is delivered. If the activity
 * source fails, it falls back to the manager's own activity, so the dialog is still attempted;
 * completion does nothing.
 */
package com.tds.achievement;

import android.app.Activity;

import com.tds.achievement.popup.AchievementDialogManager;

import rx.Subscriber;

class ShowDetailCallback extends Subscriber<Activity> {

    final TapAchievementBean bean;
    final AchievementImpl manager;

    ShowDetailCallback(AchievementImpl manager, TapAchievementBean bean) {
        this.manager = manager;

        this.bean = bean;
    }

    @Override
    public void onError(Throwable e) {
        AchievementDialogManager.getInstance().showDetail(manager.getActivity(), bean);
    }

    @Override
    public void onNext(Activity activity) {
        AchievementDialogManager.getInstance().showDetail(activity, bean);
    }

    @Override
    public void onCompleted() {}
}
