/*
 * Sends the given level as a user-update event through the shared manager. It builds a one-key
 * JSON object holding level and logs any exception instead of throwing it from run.
 */
package com.tds.tapdb.task;

import static com.tds.tapdb.task.TapDBManager.sharedInstance;

import com.tds.tapdb.util.EventType;
import com.tds.tapdb.util.TapLogger;

import org.json.JSONObject;

final class UserLevelUpdateTask implements Runnable {
    final int level;

    UserLevelUpdateTask(int level) {
        this.level = level;
    }

    @Override
    public void run() {
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("level", level);
            sharedInstance.track(EventType.USER_UPDATE, "event", null, userInfo);
        } catch (Exception e) {
            TapLogger.logException(e);
        }
    }
}
