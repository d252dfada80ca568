/*
 * Implements the bridge calls by logging each call name and forwarding it to the static
 * TapAchievement API. Fetch calls wrap the bridge callback in an adapter that answers later, while
 * the local getters answer at once with a one-key map. registerCallback wraps the callback in
 * InitCallbackAdapter. init parses a JSON string into a TapConfig and passes it to TapAchievement
 * with an AccessTokenProvider. The two toJson helpers are shared with the adapters.
 */
package com.tds.achievement.wrapper;

import android.app.Activity;

import com.tds.achievement.TapAchievement;
import com.tds.achievement.TapAchievementBean;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.utils.BridgeJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Keep;

import sdk.common.core.config.TapConfig;
import sdk.common.core.log.SdkLogger;

@Keep
public class TDSAchievementServiceImpl implements TDSAchievementService {

    private final static String TAG = "TDSAchievementServiceImpl";
    /**
     * The logger is created per instance under the name achievement_log.
     */
    private SdkLogger logger = SdkLogger.get("achievement_log");

    public TDSAchievementServiceImpl() {

    }

    @Override
    public void fetchAllAchievementList(BridgeCallback callback) {
        logger.info(TAG, "fetchAllAchievementList");
        // The adapter receives this callback and calls it once the list arrives.
        TapAchievement.fetchAllAchievementList(new AllListCallbackAdapter(this, callback));
    }

    @Override
    public void fetchUserAchievementList(BridgeCallback callback) {
        logger.info(TAG, "fetchUserAchievementList");
        TapAchievement.fetchUserAchievementList(new UserListCallbackAdapter(this, callback));
    }

    @Override
    public void getLocalAllAchievementList(BridgeCallback callback) {
        logger.info(TAG, "getLocalAllAchievementList");

        // A capacity of 1 fits the single list key, and no error key is ever added here.
        Map<String, Object> map = new HashMap<String, Object>(1);
        List<TapAchievementBean> list = TapAchievement.getLocalAllAchievementList();
        map.put("list", toJson(list));

        callback.onResult(BridgeJsonUtils.toJson(map));
    }

    @Override
    public void getLocalUserAchievementList(BridgeCallback callback) {
        logger.info(TAG, "getLocalUserAchievementList onResult");
        Map<String, Object> map = new HashMap<String, Object>(1);
        List<TapAchievementBean> list = TapAchievement.getLocalUserAchievementList();
        map.put("list", toJson(list));

        callback.onResult(BridgeJsonUtils.toJson(map));
    }

    /** Achievements in the answers take their own JSON form. */
    static JSONArray toJson(List<TapAchievementBean> list) {
        // A null list gives null, so the list key is still present but holds null.
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        // Each bean goes through the single-bean toJson, so a bean that fails to convert is put as
        // a null element rather than dropped.
        for (TapAchievementBean bean : list) {
            array.put(toJson(bean));
        }
        return array;
    }

    static JSONObject toJson(TapAchievementBean bean) {
        try {
            // A null bean gives null. A JSONException is swallowed, and null is returned in its
            // place.
            return bean == null ? null : bean.toJson();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void growSteps(String displayId, int growStep) {
        logger.info(TAG, "growSteps");
        TapAchievement.growSteps(displayId, growStep);
    }

    @Override
    public void init(Activity activity, String initWithConfig) {
        try {
            // Unparseable JSON lands in the catch, which prints the trace and skips init.
            JSONObject data = new JSONObject(initWithConfig);
            String clientId = data.optString("clientID");
            String clientToken = data.optString("clientToken");
            // A missing key gives an empty string or false. For example, {"clientID":"abc"} gives
            // region 2 with an empty token, and adding "isCN":true gives region 1.
            boolean isCN = data.optBoolean("isCN");
            // the client token is left out of the log
            SdkLogger.getInstance().debug(String.format("TDS SDK init config: clientID=%s isCN=%s", clientId, isCN));
            // region: 1 for CN, 2 otherwise
            TapConfig config = new TapConfig.Builder()
                    .withActivity(activity)
                    .withClientId(clientId)
                    .withClientToken(clientToken)
                    .withRegionType(isCN ? 1 : 2)
                    .build();

            // The provider reads UserSession at each request, so no user needs to be logged in at
            // this point.
            TapAchievement.init(activity, config, new AccessTokenProvider(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        logger.info(TAG, "init data");
        TapAchievement.initData();
    }

    @Override
    public void initWithTap(Activity activity, String appId, String tapToken) {
        logger.info(TAG, "initWithTap");
    }

    @Override
    public void initWithXD(Activity activity, String appId, String xdToken) {
        logger.info(TAG, "initWithXD");
    }

    @Override
    public void makeSteps(String displayId, int numStep) {
        logger.info(TAG, "makeSteps");
        TapAchievement.makeSteps(displayId, numStep);
    }

    @Override
    public void reach(String displayId) {
        logger.info(TAG, "reach");
        TapAchievement.reach(displayId);
    }

    @Override
    public void registerCallback(BridgeCallback callback) {
        logger.info(TAG, "registerCallback");
        // Each call wraps the given callback in a new adapter.
        TapAchievement.registerCallback(new InitCallbackAdapter(this, callback));
    }

    @Override
    public void setShowToast(boolean showToast) {
        logger.info(TAG, "setShowToast");
        TapAchievement.setShowToast(showToast);
    }

    @Override
    public void showAchievementPage() {
        logger.info(TAG, "showAchievementPage");
        TapAchievement.showAchievementPage();
    }
}
