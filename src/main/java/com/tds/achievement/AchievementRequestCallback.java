package com.tds.achievement;

import com.tds.common.net.ResponseBean;
import com.tds.common.net.json.TypeToken;

/**
 * Subclassing TypeToken pins its type argument to ResponseBean<AchievementList>.
 */
class AchievementRequestCallback extends TypeToken<ResponseBean<AchievementList>> {
    AchievementRequestCallback(AchievementCache cache) {
        this.cache = cache;
    }

    final AchievementCache cache;
}
