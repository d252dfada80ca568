/*
 * Adapts a merge result to GetAchievementListCallBack for the full achievement list. On success it
 * passes the list with a null exception; on failure it passes a null list with the exception. A
 * null callback makes both outcomes silent apart from the success log.
 */
package com.tds.achievement;

import java.util.List;

class AllListMergeCallback implements BaseDataStore.mergeFinishCallback {

    final AchievementImpl manager;
    final GetAchievementListCallBack callback;

    AllListMergeCallback(
            AchievementImpl achievementManager, GetAchievementListCallBack getAchievementListCallBack) {
        manager = achievementManager;
        callback = getAchievementListCallBack;
    }

    @Override
    public void onMergeSuccess(List<TapAchievementBean> result) {
        AchievementImpl.logger.info(AchievementImpl.LOG_TAG, "all merge finished");
        if (null != callback) {
            callback.onGetAchievementList(result, null);
        }
    }

    @Override
    public void onMergeError(AchievementException exception) {
        if (null != callback) {
            callback.onGetAchievementList(null, exception);
        }
    }
}
