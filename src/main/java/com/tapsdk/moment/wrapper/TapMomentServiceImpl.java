/*
 * Carries out each bridge call by logging its arguments to the common_log logger and then calling
 * the matching static TapMoment method. Two calls do more than pass their arguments through.
 * directlyOpen parses its JSON extras into a string map, and setRequestOrientation sets the
 * activity's orientation itself rather than calling TapMoment. setCallback wraps the bridge
 * callback so that TapMoment events reach it as JSON.
 */
package com.tapsdk.moment.wrapper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.tapsdk.moment.TapMoment;
import com.tds.common.bridge.BridgeCallback;

import app.log.TapLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TapMomentServiceImpl implements TapMomentService {

    private static final String TAG = "TapMomentServiceImpl";

    /**
     * One logger per instance; every method logs under TAG before doing its work.
     */
    private TapLogger logger = TapLogger.getLogger("common_log");

    @Override
    public void close() {
        logger.log(TAG, "close");
        TapMoment.close();
    }

    @Override
    public void closeWithConfirmWindow(String title, String content) {
        logger.log(TAG, "closeWithConfirmWindow(title:" + title + ",content:" + content + ")");
        TapMoment.closeWithConfirmWindow(title, content);
    }

    @Override
    public void directlyOpen(int configuration, String page, String jsonExtra) {
        // The log shows the extras text before it is parsed.
        logger.log(TAG, "directlyOpen(config::" + configuration + ",page:" + page + ",extras:" + jsonExtra);
        Map<String, String> extras = new HashMap<>();
        try {
            // Keys whose value is JSON null are left out of the map, and every other value is taken
            // as its text. Extras that are null or not a JSON object open the page without extras.
            JSONObject jsonObject = jsonExtra == null ? new JSONObject() : new JSONObject(jsonExtra);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!jsonObject.isNull(key)) {
                    // For {"a":1,"b":null} the map holds only a, with the value "1".
                    extras.put(key, jsonObject.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TapMoment.directlyOpen(configuration, page, extras);
    }

    @Override
    public void fetchNotification() {
        logger.log(TAG, "fetchNotification");
        TapMoment.fetchNotification();
    }

    @Override
    public void init(String clientId, Activity activity) {
        logger.log(TAG, "init(clientId:" + clientId + ")");
        TapMoment.init(activity, clientId);
    }

    @Override
    public void open(int config) {
        logger.log(TAG, "open(config:" + config + ")");
        TapMoment.open(config);
    }

    @Override
    public void openSceneEntry(int configuration, String sceneId) {
        logger.log(TAG, "openSceneEntry(config:" + configuration + ",sceneId:" + sceneId + ")");
        TapMoment.openSceneEntry(configuration, sceneId);
    }

    @Override
    public void openUserCenter(int config, String userId) {
        logger.log(TAG, "openUserCenter(config:" + config + ",userId:" + userId + ")");
        TapMoment.openUserCenter(config, userId);
    }

    @Override
    public void publish(int configuration, String[] imagePaths, String content) {
        // Arrays.toString logs each path, and logs null for a null array.
        logger.log(TAG, "publish(config:" + configuration + ",imagePaths:" + Arrays.toString(imagePaths) + ",content:" + content + ")");
        TapMoment.publish(configuration, imagePaths, content);
    }

    @Override
    public void publishVideo(int config, String[] videoPaths, String title, String desc) {
        logger.log(TAG, "publishVideo(config:" + config + ",videoPaths:" + Arrays.toString(videoPaths) + ",title:" + title + ",desc:" + desc + ")");
        TapMoment.publishVideo(config, videoPaths, title, desc);
    }

    @Override
    public void setCallback(BridgeCallback callback) {
        logger.log(TAG, "setCallback");
        // Each call makes a new adapter that turns TapMoment events into the code and message JSON
        // the bridge callback receives.
        TapMoment.setCallback(new BridgeCallbackAdapter(this, callback));
    }

    @Override
    public void setRequestOrientation(Activity activity, int orientation) {
        logger.log(TAG, "setRequestOrientation(orientation:" + orientation + ")");
        // Portrait is fixed. Landscape lets the sensor choose between the two landscape sides.
        // Default and sensor both let the sensor decide. Any other value leaves the activity's
        // orientation unchanged.
        if (orientation == TapMoment.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == TapMoment.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == TapMoment.ORIENTATION_DEFAULT || orientation == TapMoment.ORIENTATION_SENSOR) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void init(String clientId, Activity activity, boolean isCN) {
        // The region variant of init, which also hands isCN to TapMoment.
        logger.log(TAG, "init(clientId:" + clientId + ",isCN:" + isCN + ")");
        TapMoment.init(activity, clientId, isCN);
    }

    @Override
    public void publishVideo(int config, String[] videoPaths, String[] imagePaths, String title, String desc) {
        // Both path arrays are logged through Arrays.toString.
        logger.log(TAG, "publishVideo(config:" + config + ",videoPaths:" + Arrays.toString(videoPaths) + ",imagePaths:" + Arrays.toString(imagePaths) + ",title:" + title + ",desc:" + desc + ")");
        TapMoment.publishVideo(config, videoPaths, imagePaths, title, desc);
    }

}
