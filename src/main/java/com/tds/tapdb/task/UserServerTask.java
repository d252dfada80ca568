/*
 * Records the given server twice: as the user's first server through a user-initialize event, and
 * as the current server through a user-update event.
 */
package com.tds.tapdb.task;

import static com.tds.tapdb.task.TapDBManager.sharedInstance;

import com.tds.tapdb.util.EventType;
import com.tds.tapdb.util.TapLogger;

import org.json.JSONObject;

final class UserServerTask implements Runnable {
    final String server;

    UserServerTask(String server) {
        this.server = server;
    }

    @Override
    public void run() {
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("first_server", server);
            sharedInstance.track(EventType.USER_INITIALIZE, "event", null, userInfo);
            // The same object is reused for both events, so first_server is removed to keep it out
            // of the update event.
            userInfo.remove("first_server");
            userInfo.put("current_server", server);
            sharedInstance.track(EventType.USER_UPDATE, "event", null, userInfo);
        } catch (Exception e) {
            TapLogger.logException(e);
        }
    }
}
