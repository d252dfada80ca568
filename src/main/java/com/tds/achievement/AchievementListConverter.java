/*
 * Unwraps a response for an RxJava map step: call returns bean.data.list itself, so bean.data must
 * be non-null or the dereference throws.
 */
package com.tds.achievement;

import com.tds.common.net.ResponseBean;

import java.util.List;

import rx.functions.Func1;

class AchievementListConverter implements Func1<ResponseBean<AchievementList>, List<TapAchievementBean>> {
    AchievementListConverter(AchievementCache cache) {
        this.cache = cache;
    }

    @Override
    public List<TapAchievementBean> call(ResponseBean<AchievementList> bean) {
        return bean.data.list;
    }

    final AchievementCache cache;
}
