/*
 * Serves the bridge calls by forwarding each one to the SDK's user and setup APIs, and answers
 * through BridgeCallback with strings from buildResponse. Every answer puts the payload JSON as a
 * string under "wrapper", next to a result code stored under a per-operation key. So getUser,
 * login and anonymouslyLogin responses differ by key as well as by code. The two callback classes
 * in this package reuse buildResponse and the constants here, which is why those members are
 * package-visible.
 */
package d.f.a.bootstrap;

import android.app.Activity;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.annotation.BridgeParam;

import sdk.bootstrap.core.TapSdk;
import sdk.common.core.config.TapConfig;
import sdk.common.core.config.TapDbConfig;
import app.log.TapLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class BootstrapServiceImpl implements BootstrapService {
    /**
     * Keys under which the result code is stored in a response. Login and anonymous login share
     * loginCallbackCode.
     */
    static final String LOGIN_CALLBACK_CODE = "loginCallbackCode";
    static final String USER_STATUS_CALLBACK_CODE = "userStatusCallbackCode";
    static final String GET_USER_INFO_CODE = "getUserInfoCode";
    static final String GET_USER_DETAIL_INFO_CODE = "getUserDetailInfoCode";

    /**
     * Result codes written under those keys: success, no current user, or failure.
     */
    static final int CODE_SUCCESS = 0;
    static final int CODE_NO_USER = 1;
    static final int CODE_ERROR = 2;
    /**
     * Region types given to the config builder, chosen from a CN flag: true gives 1 and false
     * gives 2.
     */
    static final int REGION_CN = 1;
    static final int REGION_OVERSEA = 2;

    static final int OPTION_NONE = 0;
    static final int OPTION_ONE = 1;

    @Override
    public void getUser(BridgeCallback callback) {
        // Having no signed-in user is not treated as an error: it answers "{}" with CODE_NO_USER
        // and returns early.
        TDSUser user = TDSUser.currentUser();
        if (null == user) {
            callback.onResult(buildResponse("{}", CODE_NO_USER, GET_USER_INFO_CODE));
            return;
        }
        callback.onResult(buildResponse(user.toJSONInfo(), CODE_SUCCESS, GET_USER_INFO_CODE));
    }

    @Override
    public void anonymouslyLogin(BridgeCallback callback) {
        // The answer arrives later, through AnonymousLoginCallback, when the login stream emits a
        // user or fails.
        TDSUser.logInAnonymously().subscribe(new AnonymousLoginCallback(this, callback));
    }

    @Override
    public void init(Activity activity, String config) {
        TapLogger.getInstance().log(String.format("TDS SDK init config:%s", config));
        try {
            // A malformed config throws JSONException, which is only printed, so TapSdk.init is
            // skipped. For {"clientID":"a","isCN":true} with no dbConfig, channel and gameVersion
            // stay null, the db config is enabled and the region is REGION_CN (1).
            JSONObject jsonObject = new JSONObject(config);
            JSONObject dbJsonObject = jsonObject.optJSONObject("dbConfig");
            String channel = (dbJsonObject != null) ? dbJsonObject.optString("channel") : null;
            String gameVersion = (dbJsonObject != null) ? dbJsonObject.optString("gameVersion") : null;
            // When dbConfig is present, a missing channel or gameVersion becomes an empty string,
            // and a missing enable flag counts as true.
            boolean enable = (dbJsonObject == null || dbJsonObject.optBoolean("enable", true));
            TapDbConfig dbConfig = new TapDbConfig();
            dbConfig.setEnable(enable);
            dbConfig.setChannel(channel);
            dbConfig.setGameVersion(gameVersion);

            String clientId = jsonObject.optString("clientID");
            String clientToken = jsonObject.optString("clientToken");
            String serverUrl = jsonObject.optString("serverUrl");
            // A missing isCN reads as false, which gives REGION_OVERSEA.
            boolean isCN = jsonObject.optBoolean("isCN");
            int region = isCN ? REGION_CN : REGION_OVERSEA;
            TapConfig setting = new TapConfig.Builder()
                    .withActivity(activity)
                    .withServerUrl(serverUrl)
                    .withClientId(clientId).withClientToken(clientToken)
                    .withRegionType(region)
                    .withDbConfig(dbConfig)
                    .build();

            TapSdk.init(activity, setting);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    @Override
    public void logout() {
        TDSUser.logOut();
    }

    @Override
    public void setPreferredLanguage(int language) {
        TapSdk.setPreferredLanguage(language);
    }

    @Override
    public void initWithClientId(Activity activity, String clientID, boolean isCN) {
        TapLogger.getInstance().log("TDS SDK init");
        // Unlike init, this sets no server URL, client token or db config.
        TapConfig setting = new TapConfig.Builder()
                .withActivity(activity)
                .withClientId(clientID)
                .withRegionType(isCN ? REGION_CN : REGION_OVERSEA)
                .build();

        TapSdk.init(activity, setting);
    }

    @Override
    public void login(Activity activity, BridgeCallback callback,
                      @BridgeParam(arrayClz = String.class, value = "permissions") String[] permission) {
        // The permission array goes to the SDK unchanged. LoginCallback turns the outcome into a
        // response.
        TapSdk.login(activity, new LoginCallback(this, callback), permission);
    }

    /**
     * @param object json string data;
     * @param code 结果码
     * @param callbackCode 结果码对应的 key
     * @return 包装后的 json 字符串
     */
    String buildResponse(String object, int code, String callbackCode) {
        // A null payload becomes an empty string. The payload is stored as a string, not parsed,
        // so buildResponse("{}", 1, "getUserInfoCode") yields
        // {"wrapper":"{}","getUserInfoCode":1}. If a put fails, the stack trace is printed and the
        // partly filled object is still returned.
        object = (object == null) ? "" : object;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wrapper", object);
            jsonObject.put(callbackCode, code);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return jsonObject.toString();
    }
}
