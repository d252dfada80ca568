/*
 * Carries the progress of one changed achievement for upload. AchievementCache builds one per
 * dirty bean and puts each toJson result into the posted "list" array.
 */
package com.tds.achievement;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
class UploadBean {
    String achievementId;
    String achievementDisplayId;
    int step;
    long reachedTime;

    public UploadBean(String achievementId, String achievementDisplayId, int step, long reachedTime) {
        this.achievementId = achievementId;
        this.achievementDisplayId = achievementDisplayId;
        this.step = step;
        this.reachedTime = reachedTime;
    }

    /**
     * The keys match those TapAchievementBean uses for the same values.
     */
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("achievement_id", achievementId);
        json.put("achievement_open_id", achievementDisplayId);

        json.put("completed_step", step);
        json.put("complete_time", reachedTime);
        return json;
    }
}
