package com.tds.achievement;

import com.tds.common.net.ResponseBean;

import java.util.List;

class AchievementListConverter implements lib.common.core.reactive.functions.Mapper<ResponseBean<UserAchievementList>, List<TapAchievementBean>> {
    AchievementListConverter(AchievementCache cache) {
        this.cache = cache;
    }

    @Override
    public List<TapAchievementBean> map(ResponseBean<UserAchievementList> bean) {
        // Returns the response's list reference as is. Both bean and bean.data must be non-null.
        return bean.data.list;
    }

    final AchievementCache cache;
}
