package com.tds.achievement;

import android.app.Activity;

import com.tds.achievement.popup.AchievementDialogManager;

class ShowDetailCallback extends d.g.a.j.h_2<Activity> {

    final TapAchievementBean bean;
    final AchievementImpl manager;

    ShowDetailCallback(AchievementImpl manager, TapAchievementBean bean) {
        this.manager = manager;

        this.bean = bean;
    }

    @Override
    public void onError(Throwable e) {
        // On error the detail is still shown, on manager.getActivity() instead of the delivered
        // Activity.
        AchievementDialogManager.getInstance().showDetail(manager.getActivity(), bean);
    }

    @Override
    public void a(Activity activity) {
        AchievementDialogManager.getInstance().showDetail(activity, bean);
    }

    @Override
    public void d() {}
}
