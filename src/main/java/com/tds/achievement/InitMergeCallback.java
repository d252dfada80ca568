/*
 * Last step of SDK setup, reached after UserIdCallback has synced user data; it gets to the
 * manager through UserIdCallback and then InitFlowCallback.
 */
package com.tds.achievement;

import java.util.List;

class InitMergeCallback implements BaseDataStore.mergeFinishCallback {

    final UserIdCallback parent;

    InitMergeCallback(UserIdCallback userIdCallback) {
        parent = userIdCallback;
    }

    @Override
    public void onMergeSuccess(List<TapAchievementBean> result) {
        // The flag is set before notifying, so a listener that calls back into the SDK already
        // sees initialized as true.
        parent.parent.manager.initialized = true;
        if (parent.parent.manager.callback != null) {
            parent.parent.manager.callback.onAchievementSDKInitSuccess();
        }
    }

    @Override
    public void onMergeError(AchievementException exception) {
        AchievementImpl.logger.error(AchievementImpl.LOG_TAG, exception);
        if (parent.parent.manager.callback != null) {
            parent.parent.manager.callback.onAchievementSDKInitFail(exception);
        }
    }
}
