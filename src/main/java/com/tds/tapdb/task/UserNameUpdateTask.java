/*
 * Sends the given user name as a user-update event through the shared manager. It wraps the name
 * in a one-key JSON object and logs any exception instead of letting it escape run.
 */
package com.tds.tapdb.task;

import static com.tds.tapdb.task.TapDBManager.sharedInstance;

import com.tds.tapdb.util.EventType;
import com.tds.tapdb.util.TapLogger;

import org.json.JSONObject;

final class UserNameUpdateTask implements Runnable {
    final String userName;

    UserNameUpdateTask(String userName) {
        this.userName = userName;
    }

    @Override
    public void run() {
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("user_name", userName);
            sharedInstance.track(EventType.USER_UPDATE, "event", null, userInfo);
        } catch (Exception e) {
            TapLogger.logException(e);
        }
    }
}
