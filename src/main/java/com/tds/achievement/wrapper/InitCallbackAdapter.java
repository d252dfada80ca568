/*
 * Forwards TapAchievement events to one bridge callback as JSON strings. initCallback tells the
 * receiver which kind of event arrived: true marks an init result, which carries an error entry
 * only on failure. false marks a status update, which carries achievementModel and adds error only
 * when an exception is present.
 */
package com.tds.achievement.wrapper;

import com.tds.achievement.AchievementCallback;
import com.tds.achievement.AchievementException;
import com.tds.achievement.TapAchievementBean;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.utils.BridgeJsonUtils;

import java.util.HashMap;
import java.util.Map;

class InitCallbackAdapter implements AchievementCallback {

    final TDSAchievementServiceImpl service;
    final BridgeCallback callback;

    InitCallbackAdapter(TDSAchievementServiceImpl service, BridgeCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onAchievementSDKInitFail(AchievementException e) {
        Map<String, Object> data = new HashMap<>();
        data.put("initCallback", true);
        // toJSON is called without a check, so a failure report needs a non-null exception.
        data.put("error", e.toJSON());
        callback.onResult(BridgeJsonUtils.toJson(data));
    }

    @Override
    public void onAchievementSDKInitSuccess() {
        Map<String, Object> data = new HashMap<>();
        data.put("initCallback", true);
        callback.onResult(BridgeJsonUtils.toJson(data));
    }

    @Override
    public void onAchievementStatusUpdate(TapAchievementBean tapAchievementBean, AchievementException e) {
        Map<String, Object> data = new HashMap<>();
        data.put("initCallback", false);
        // Unlike the list adapters, the error key is left out entirely when there is no exception.
        if (e != null) {
            data.put("error", e.toJSON());
        }
        // The model entry becomes null when the bean is null or cannot be converted.
        data.put("achievementModel", TDSAchievementServiceImpl.toJson(tapAchievementBean));
        callback.onResult(BridgeJsonUtils.toJson(data));
    }
}
