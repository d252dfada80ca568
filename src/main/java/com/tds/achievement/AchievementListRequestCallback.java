/*
 * Type token given to fetchAsync so the body is parsed as a ResponseBean of AchievementList.
 */
package com.tds.achievement;

import com.tds.common.net.ResponseBean;
import com.tds.common.net.json.TypeToken;

class AchievementListRequestCallback extends TypeToken<ResponseBean<AchievementList>>{
    final AchievementCache2 cache;

    AchievementListRequestCallback(AchievementCache2 cache) {
        this.cache = cache;
    }

}
