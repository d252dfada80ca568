/*
 * Builds a custom event record and uploads it directly through EventUploader instead of the
 * manager's track path. The record holds the client id, the identify value and a properties
 * object. That object carries the event code, the caller's props, and device, app, system,
 * network, login and sandbox details read from the manager singleton when the task runs.
 */
package com.tds.tapdb.task;

import com.tds.tapdb.util.AppUtils;
import com.tds.tapdb.util.DeviceUtils;
import com.tds.tapdb.util.NetworkUtils;
import com.tds.tapdb.util.PropertyUtils;
import com.tds.tapdb.util.TapLogger;

import org.json.JSONObject;

final class EventReportTask implements Runnable {

    final String code;
    final JSONObject props;

    EventReportTask(final String code, final JSONObject props) {
        this.code = code;
        this.props = props;
    }

    @Override
    public void run() {
        try {
            final JSONObject data = new JSONObject();
            // The static useClientId flag picks the key that holds the client id: client_id when
            // it is true, index when it is false.
            final String idKey = TapDBManager.useClientId
                    ? "client_id" : "index";
            data.put(idKey, TapDBManager.getInstance().clientId);
            data.put("name", "custom");
            data.put("identify", PropertyUtils.getIdentify(TapDBManager.getInstance().context));

            final JSONObject properties = new JSONObject();
            properties.put("code", code);
            properties.put("props", props);
            properties.put("device", "Android");
            properties.put("ga_ver", "3.2.0");
            properties.put("channel", TapDBManager.getInstance().channel);
            properties.put("ver", AppUtils.getVersionName(TapDBManager.getInstance().context));
            properties.put("sys_ver", DeviceUtils.getSystemVersion());

            properties.put("network", NetworkUtils.getNetworkType(TapDBManager.getInstance().context));

            // login_type is left out until a login type has been set on the manager.
            if (TapDBManager.getInstance().currentLoginType != null) {
                properties.put("login_type", TapDBManager.getInstance().currentLoginType.getValue());
            }

            // A flag_running_in_sandbox system property with any non-null value adds tap_sandbox =
            // 1.
            if (System.getProperties().get(
                    "flag_running_in_sandbox") != null) {
                properties.put("tap_sandbox", 1);
            }
            properties.put("device", "Android");
            data.put("properties", properties);

            EventUploader.upload(data);
        } catch (Exception e) {
            TapLogger.logException(e);
        }
    }
}
