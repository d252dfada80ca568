package com.tds.achievement.wrapper;

import com.tds.achievement.AchievementException;
import com.tds.achievement.GetAchievementListCallBack;
import com.tds.achievement.TapAchievementBean;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.utils.BridgeJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UserListCallbackAdapter implements GetAchievementListCallBack {

    final TDSAchievementServiceImpl service;
    final BridgeCallback callback;

    UserListCallbackAdapter(TDSAchievementServiceImpl service, BridgeCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * Same reply shape as AllListCallbackAdapter, so bridge callers can read both fetch replies
     * the same way.
     */
    @Override
    public void onGetAchievementList(List<TapAchievementBean> achievementModelList, AchievementException error) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("error", error == null ? null : error.toJSON());
        map.put("list", TDSAchievementServiceImpl.toJson(achievementModelList));
        callback.onResult(BridgeJsonUtils.toJson(map));
    }
}
