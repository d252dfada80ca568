package com.tds.achievement;

import com.tds.common.net.ResponseBean;

import java.util.List;

import sdk.common.core.reactive.functions.Transform;

class AchievementListMapper implements Transform<ResponseBean<AchievementList>, List<TapAchievementBean>> {
    final AchievementCache2 cache;

    AchievementListMapper(AchievementCache2 cache) {
        this.cache = cache;
    }

    @Override
    public List<TapAchievementBean> apply(ResponseBean<AchievementList> response) {
        // Throws if the response or its data is null. An empty list passes through, and the
        // catalog merge ignores it.
        return response.data.list;
    }
}
