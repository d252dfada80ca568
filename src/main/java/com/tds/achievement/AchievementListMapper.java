/*
 * Unwraps the parsed response envelope to its achievement list, as the map step of the cache's
 * network fetch.
 */
package com.tds.achievement;

import com.tds.common.net.ResponseBean;

import java.util.List;

import rx.functions.Func1;

class AchievementListMapper implements Func1<ResponseBean<AchievementList>, List<TapAchievementBean>> {
    final AchievementCache2 cache;

    AchievementListMapper(AchievementCache2 cache) {
        this.cache = cache;
    }

    @Override
    public List<TapAchievementBean> call(ResponseBean<AchievementList> response) {
        return response.data.list;
    }
}
