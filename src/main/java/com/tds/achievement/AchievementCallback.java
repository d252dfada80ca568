/*
 * App listener for SDK setup success or failure and for status updates of single achievements.
 */
package com.tds.achievement;

import androidx.annotation.Keep;

@Keep
public interface AchievementCallback {
    void onAchievementSDKInitFail(AchievementException exception);

    void onAchievementSDKInitSuccess();

    void onAchievementStatusUpdate(TapAchievementBean bean, AchievementException exception);
}
