/*
 * Sends the given properties to the shared manager as a device-initialize event with no event
 * name. Any exception is logged instead of escaping run.
 */
package com.tds.tapdb.task;

import static com.tds.tapdb.task.TapDBManager.sharedInstance;

import com.tds.tapdb.util.EventType;
import com.tds.tapdb.util.TapLogger;

import org.json.JSONObject;

final class DeviceInitializeTask implements Runnable {
    final JSONObject props;

    DeviceInitializeTask(JSONObject props) {
        this.props = props;
    }

    @Override
    public void run() {
        try {
            sharedInstance.track(EventType.DEVICE_INITIALIZE, "event", null, props);
        } catch (Exception e) {
            TapLogger.logException(e);
        }
    }
}
