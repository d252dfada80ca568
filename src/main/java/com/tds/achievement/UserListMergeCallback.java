/*
 * Same adapter as AllListMergeCallback, but for the current user's list. A merge success passes
 * the list with a null exception, an error passes a null list with the exception, and a null
 * callback drops both.
 */
package com.tds.achievement;

import java.util.List;

class UserListMergeCallback implements BaseDataStore.mergeFinishCallback {
    final AchievementImpl manager;
    final GetAchievementListCallBack callback;

    UserListMergeCallback(
            AchievementImpl manager, GetAchievementListCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onMergeSuccess(List<TapAchievementBean> list) {
        AchievementImpl.logger.info(AchievementImpl.LOG_TAG, "user merge finished");
        if (null != callback) {
            callback.onGetAchievementList(list, null);
        }
    }

    @Override
    public void onMergeError(AchievementException exception) {
        if (null != callback) {
            callback.onGetAchievementList(null, exception);
        }
    }
}
