package com.tds.achievement;

import com.tds.common.net.ResponseBean;
import com.tds.common.net.type.TypeHolder;

/**
 * Subclassing TypeHolder pins its type argument to ResponseBean<UserAchievementList>.
 */
class AchievementRequestCallback extends TypeHolder<ResponseBean<UserAchievementList>> {
    AchievementRequestCallback(AchievementCache cache) {
        this.cache = cache;
    }

    final AchievementCache cache;
}
