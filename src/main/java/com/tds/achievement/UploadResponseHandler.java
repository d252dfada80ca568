/*
 * Names the response type, ResponseBean of PlatinumAchievementResponse, for parsing an upload
 * reply, and keeps the cache that sent it.
 */
package com.tds.achievement;

import com.tds.common.net.ResponseBean;
import com.tds.common.net.json.TypeToken;

class UploadResponseHandler
        extends TypeToken<ResponseBean<PlatinumAchievementResponse>> {
    final AchievementCache owner;

    UploadResponseHandler(AchievementCache achievementCache) {
        this.owner = achievementCache;
    }
}
