package com.tds.achievement;

import com.tds.common.net.ResponseBean;

/**
 * Passed as the response handler when AchievementCache posts an upload; keeps that cache.
 */
class UploadResponseHandler
        extends com.tds.common.net.e.b_2<ResponseBean<PlatinumAchievementResponse>> {
    final AchievementCache owner;

    UploadResponseHandler(AchievementCache achievementCache) {
        this.owner = achievementCache;
    }
}
