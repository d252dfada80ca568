package com.tds.achievement;

import java.util.List;

class InitFlowCallback implements BaseDataStore.mergeFinishCallback {

    final AchievementImpl manager;

    InitFlowCallback(AchievementImpl achievementManager) {
        manager = achievementManager;
    }

    /**
     * Second init step. After the first merge succeeds, the user id is fetched, and UserIdCallback
     * then runs the user merge.
     */
    @Override
    public void onMergeSuccess(List<TapAchievementBean> result) {

        // fetch user id
        manager
                .initCallback
                .b()
                .b(d.g.a.j.h.l.c())
                .a(d.g.a.j.g.b.a_2.a())
                .a(new UserIdCallback(InitFlowCallback.this));
    }

    @Override
    public void onMergeError(AchievementException exception) {
        AchievementImpl.logger.b(AchievementImpl.LOG_TAG, exception);
        if (null != manager.callback) {
            manager.callback.onAchievementSDKInitFail(exception);
        }
    }
}
