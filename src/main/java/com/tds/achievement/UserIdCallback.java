/*
 * Middle step of SDK setup: receives the user info map requested by InitFlowCallback and, given a
 * user id, starts the user data sync whose result goes to InitMergeCallback. A lookup error and an
 * empty id both end setup with onAchievementSDKInitFail.
 */
package com.tds.achievement;

import android.text.TextUtils;

import java.util.Map;

import rx.Subscriber;

class UserIdCallback
        extends Subscriber<Map<String, String>> {

    final InitFlowCallback parent;

    UserIdCallback(InitFlowCallback initFlowCallback) {
        parent = initFlowCallback;
    }

    @Override
    public void onError(Throwable e) {
        AchievementImpl.logger.error(AchievementImpl.LOG_TAG, e);
        if (parent.manager.callback != null) {
            parent.manager.callback.onAchievementSDKInitFail(new AchievementException(e));
        }
    }

    @Override
    public void onNext(Map<String, String> info) {
        String userId = info.get("user_id");
        // TextUtils.isEmpty covers both a missing "user_id" key and an empty value, and both
        // report USER_ID_IS_NULL.
        if (!TextUtils.isEmpty(userId)) {
            // The id is stored on the manager first, so the user store sync starts only after the
            // id is known.
            parent.manager.setUserId(userId);

            // sync user data
            parent.manager.userStore.syncAndMerge(new InitMergeCallback(UserIdCallback.this));

        } else {
            if (parent.manager.callback != null) {
                parent.manager.callback.onAchievementSDKInitFail(
                        new AchievementException("user id is null", AchievementException.USER_ID_IS_NULL));
            }
        }
    }

    @Override
    public void onCompleted() {}
}
