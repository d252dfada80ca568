/*
 * Tracks a device_login identify event with the given properties on the manager passed in.
 */
package com.tds.tapdb.task;

import android.content.Context;

import com.tds.tapdb.util.EventType;

import org.json.JSONObject;

final class DeviceLoginTask implements Runnable {

    final Context context;
    final TapDBManager tapDB;
    final JSONObject props;

    DeviceLoginTask(Context context, TapDBManager tapDB, JSONObject props) {
        this.context = context;
        this.tapDB = tapDB;
        this.props = props;
    }

    @Override
    public void run() {
        // This call is made only for its effect before tracking, and its return value is ignored.
        // Unlike the sibling tasks, run catches no exceptions.
        TapDBManager.loadDeviceId(context);
        tapDB.track(EventType.TRACK, "identify", "device_login", props);
    }
}
