/*
 * Turns the result of fetchAllAchievementList into one JSON string for a bridge callback. The map
 * always has two keys: error holds the exception's JSON or null, and list holds the converted
 * array, or null when the list is null.
 */
package com.tds.achievement.wrapper;

import com.tds.achievement.AchievementException;
import com.tds.achievement.GetAchievementListCallBack;
import com.tds.achievement.TapAchievementBean;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.utils.BridgeJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AllListCallbackAdapter implements GetAchievementListCallBack {

    final TDSAchievementServiceImpl service;
    final BridgeCallback callback;

    AllListCallbackAdapter(TDSAchievementServiceImpl service, BridgeCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onGetAchievementList(List<TapAchievementBean> achievementModelList, AchievementException error) {
        // A capacity of 2 fits the error and list keys.
        Map<String, Object> map = new HashMap<>(2);
        map.put("error", error == null ? null : error.toJSON());
        map.put("list", TDSAchievementServiceImpl.toJson(achievementModelList));
        callback.onResult(BridgeJsonUtils.toJson(map));
    }
}
