/*
 * Records a user login in up to three events. First a user_login identify event with the caller's
 * properties, then a device update with has_user and the current login type and open id. A third,
 * device-initialize event carries the first values, but only while the manager's first open id or
 * first login type is still unset. Those first values are stored on the shared manager, so later
 * logins skip the third event.
 */
package com.tds.tapdb.task;

import static com.tds.tapdb.task.TapDBManager.sharedInstance;

import com.tds.tapdb.util.EventType;
import com.tds.tapdb.util.PropertyUtils;
import com.tds.tapdb.util.TapLogger;

import org.json.JSONObject;

final class UserLoginTask implements Runnable {
    final JSONObject loginProps;
    final LoginType loginType;

    UserLoginTask(JSONObject loginProps, LoginType loginType) {
        this.loginProps = loginProps;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        try {
            sharedInstance.track(EventType.TRACK, "identify", "user_login", loginProps);
            JSONObject updateProps = new JSONObject();
            updateProps.put("has_user", true);
            // currentLoginType must already be set on the manager, because a null value throws
            // here and the catch only logs it. The loginType field is used only for the first
            // login type below.
            updateProps.put("current_login_type", sharedInstance.currentLoginType.getValue());
            updateProps.put("current_open_id", PropertyUtils.getOpenId());
            sharedInstance.track(EventType.DEVICE_UPDATE, "event", null, updateProps);
            if (sharedInstance.firstOpenId != null && sharedInstance.firstLoginType != null) {
                return;
            }
            JSONObject initializeProps = new JSONObject();
            if (sharedInstance.firstOpenId == null) {
                sharedInstance.firstOpenId = PropertyUtils.getOpenId();
                PropertyUtils.putValue(initializeProps, "first_open_id", sharedInstance.firstOpenId);
            }
            if (sharedInstance.firstLoginType == null) {
                sharedInstance.firstLoginType = loginType;
                // A null loginType leaves firstLoginType null, so a later login can still fill it
                // in.
                if (sharedInstance.firstLoginType != null) {
                    PropertyUtils.putValue(initializeProps, "first_login_type", sharedInstance.firstLoginType.getValue());
                }
            }
            if (initializeProps.length() > 0) {
                sharedInstance.track(EventType.DEVICE_INITIALIZE, "event", null, initializeProps);
            }
        } catch (Exception e) {
            TapLogger.logException(e);
        }
    }
}
