/*
 * First step of SDK setup after the initial merge. On success it asks the account provider for
 * user info on a computation thread and hands the result to UserIdCallback on the main thread,
 * which continues the setup. On merge failure it logs the error and reports setup failure to the
 * registered callback, if there is one.
 */
package com.tds.achievement;

import java.util.List;

import rx.schedulers.Schedulers;
import sdk.common.core.rx.android.schedulers.AndroidSchedulers;

class InitFlowCallback implements BaseDataStore.mergeFinishCallback {

    final AchievementImpl manager;

    InitFlowCallback(AchievementImpl achievementManager) {
        manager = achievementManager;
    }

    @Override
    public void onMergeSuccess(List<TapAchievementBean> result) {

        // fetch user id
        manager
                .accountProvider
                .getUserInfo()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserIdCallback(InitFlowCallback.this));
    }

    @Override
    public void onMergeError(AchievementException exception) {
        AchievementImpl.logger.error(AchievementImpl.LOG_TAG, exception);
        if (null != manager.callback) {
            manager.callback.onAchievementSDKInitFail(exception);
        }
    }
}
