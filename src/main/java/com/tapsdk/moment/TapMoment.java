/*
 * Static entry point of the moment SDK. init stores the activity weakly along with the client id
 * and region flag, registers the network client, lifecycle callbacks and event receiver, and
 * reports the result through the optional TapMomentCallback. The open and publish methods check
 * that init ran, build a JSON payload and pass a Bundle to MomentLauncher through the shared
 * openTapMoment path. The close methods either act on the moment directly or post work to it,
 * depending on whether MomentLauncher reports it as showing. All state is static, so the latest
 * init applies to every later call.
 */
package com.tapsdk.moment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.moment.util.BroadcastHub;
import com.tapsdk.moment.view.AlertDialogFragment;
import com.tapsdk.moment.view.BottomSheetFragment;
import com.tapsdk.moment.view.FilePicker;
import com.tds.common.net.ApiClient;
import com.tds.common.net.ClientRegistry;
import com.tds.common.net.NetClient;
import com.tds.common.net.SdkInfo;
import com.tds.common.net.interceptor.SdkInfoInterceptor;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.locale.LocaleManager;

public class TapMoment {

    public static final String TAG = "TapTapMomentSdk";
    public static final int SDK_VERSION = BuildInfo.VERSION_CODE;
    public static final String SDK_VERSION_NAME = BuildInfo.VERSION_NAME;

    public static final String SDK_NAME = "TdsMoment";
    /**
     * Set at the start of every initSdk call, even when the activity is null; the two-argument
     * init always sets it to true.
     */
    public static boolean isCN;

    public static final String TAP_MOMENT_CLOSE_CONFIRM_ACTION = "close_confirm.moment.taptap.action";
    public static final String TAP_MOMENT_CLOSE_CANCEL_ACTION = "close_cancel.moment.taptap.action";
    public static final String TAP_MOMENT_APPEAR_ACTION = "appear.moment.taptap.action";
    public static final String TAP_MOMENT_DISAPPEAR_ACTION = "disappear.moment.taptap.action";
    public static final String TAP_MOMENT_LOGIN_SUCCESS_ACTION = "login_success.moment.taptap.action";
    public static final String TAP_MOMENT_SCENE_EVENT_ACTION = "scene_event.moment.taptap.action";
    public static final String TAP_MOMENT_PUBLISH_SUCCESS_ACTION = "publish_success.moment.taptap.action";
    public static final String TAP_MOMENT_PUBLISH_FAIL_ACTION = "publish_fail.moment.taptap.action";
    public static final String TAP_MOMENT_PUBLISH_CANCEL_ACTION = "publish_cancel.moment.taptap.action";
    /**
     * 动态页面默认方向
     */
    public static int ORIENTATION_DEFAULT = -1;
    /**
     * 动态页面横屏
     */
    public static int ORIENTATION_LANDSCAPE = 0;
    /**
     * 动态页面竖屏
     */
    public static int ORIENTATION_PORTRAIT = 1;
    /**
     * 动态页面自适应
     */
    public static int ORIENTATION_SENSOR = 2;

    /**
     * 动态页面类型
     */
    static int MOMENT_TYPE_COMMON = PageType.COMMON.code;
    /**
     * 上传图片动态页面
     */
    static int MOMENT_TYPE_PUBLISH_CONTENT = PageType.MOMENT.code;
    /**
     * 上传视频动态页面
     */
    static int MOMENT_TYPE_PUBLISH_VIDEO = PageType.VIDEO.code;
    /**
     * 个人动态主页
     */
    static int MOMENT_TYPE_USER_DOMAIN = PageType.USER.code;
    /**
     * tapTap进客户游戏进入场景过程
     */
    static int MOMENT_TYPE_SCENE_ENTRY = PageType.SCENE.code;

    /**
     * Held weakly so the SDK does not keep the host activity alive. checkInit treats a cleared
     * reference as an error, so calls after the activity is collected throw until init runs again.
     */
    static WeakReference<Activity> activityWeakReference;

    /**
     * Optional. Every notification site checks it for null, and init results reach it only if it
     * is set before init is called.
     */
    static TapMomentCallback tapMomentListener;

    public static final int CALLBACK_CODE_GET_NOTICE_SUCCESS = 20000;
    public static final int CALLBACK_CODE_GET_NOTICE_FAIL = 20100;

    public static final int CALLBACK_CODE_INIT_SUCCESS = 40000;
    public static final int CALLBACK_CODE_INIT_FAIL = 40100;
    public static final int CALLBACK_CODE_LOGIN_SUCCESS = 60000;

    /**
     * 动态发布成功回调
     */
    public static final int CALLBACK_CODE_PUBLISH_SUCCESS = 10000;
    /**
     * 动态发布失败回调
     */
    public static final int CALLBACK_CODE_PUBLISH_FAIL = 10100;
    /**
     * 取消动态发布回调
     */
    public static final int CALLBACK_CODE_PUBLISH_CANCEL = 10200;

    public static final int CALLBACK_CODE_ClOSE_CANCEL = 50000;
    public static final int CALLBACK_CODE_ClOSE_CONFIRM = 50100;

    /**
     * 动态页面显示
     */
    public static final int CALLBACK_CODE_MOMENT_APPEAR = 30000;
    /**
     * 动态页面消失
     */
    public static final int CALLBACK_CODE_MOMENT_DISAPPEAR = 30100;

    /**
     * 监听场景activity onResume
     */
    public static final int CALLBACK_CODE_ON_RESUME = 600;

    /**
     * 监听场景activity onStop
     */
    public static final int CALLBACK_CODE_ON_STOP = 500;

    /**
     * 场景事务
     */
    public static final int CALLBACK_CODE_SCENE_EVENT = 70000;

    /**
     * Set only by a successful init, and a null value makes checkInit throw. It is sent with every
     * launch bundle and notice request.
     */
    static String clientId;

    private static TapTokenFetcher tokenFetcher = new TapTokenFetcher();

    /**
     * Holds the instance registered by the latest init, so that the next init can unregister it
     * before adding a new one.
     */
    private static LifecycleCallbacks lifecycleCallbacks;

    public interface TapMomentCallback {
        /**
         * @param code {@link TapMoment#CALLBACK_CODE_ClOSE_CONFIRM} {@link TapMoment#CALLBACK_CODE_ClOSE_CANCEL}
         *             {@link TapMoment#CALLBACK_CODE_GET_NOTICE_SUCCESS}  {@link TapMoment#CALLBACK_CODE_GET_NOTICE_FAIL}
         */
        void onCallback(int code, String msg);
    }

    /**
     * Unlike the two-argument overload, this lets the caller choose the region flag, which is used
     * for isCN and for loading the language store.
     */
    public static void init(Activity activity, String clientId, boolean isCN) {
        initSdk(activity, clientId, isCN);
    }

    /**
     * 初始化
     *
     * @param activity 不能为空
     * @param clientId 您创建的 TapTap 应用的 client_id
     */
    public static void init(Activity activity, String clientId) {
        // Same as the three-argument init with isCN set to true.
        initSdk(activity, clientId);
    }

    /**
     * 接入方设置 TapMomentCallback 回调
     */
    public static void setCallback(TapMomentCallback listener) {
        // Replaces any earlier listener, and passing null silences all callbacks.
        TapMoment.tapMomentListener = listener;
    }

    /**
     * 获取通知消息
     */
    public static void fetchNotification() {
        getNoticeData();
    }

    /**
     * 打开发送动态页面
     */
    public static void publish(int orientation, String[] images, String content) {
        // Wraps the orientation in a Config and defers to publishMoment, which does the init check
        // and builds the payload.
        Config config = new Config();
        config.setOrientation(orientation);
        publishMoment(config, images, content);
    }

    /**
     * 打开发送视频动态页面
     *
     * @param orientation 动态页面方向
     * @param titleText   输入的标题
     * @param descText    输入的描述
     */
    public static void publishVideo(int orientation, String[] videos, String titleText, String descText) {
        // Must run before activityWeakReference.get(); otherwise an uninitialised SDK would fail
        // with a NullPointerException instead of the descriptive error.
        checkInit();
        Config config = new Config();
        config.setOrientation(orientation);
        // When FilePicker returns null or an empty array, the video_paths key is left out
        // entirely.
        JSONArray videoPaths = FilePicker.getFileValidPathArray(videos, activityWeakReference.get());

        JSONObject params = new JSONObject();
        try {
            // Each key is added only for non-empty input, so publishVideo(1, videos, "", null)
            // sends video_paths at most.
            if (videoPaths != null && videoPaths.length() > 0) {
                params.put("video_paths", videoPaths);
            }
            if (titleText != null && titleText.length() > 0) {
                params.put("title", titleText);
            }
            if (descText != null && descText.length() > 0) {
                params.put("desc", descText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload goes in as data, so the bundle carries it under "data" and has no "params"
        // entry.
        openTapMoment(config, MOMENT_TYPE_PUBLISH_VIDEO, params);
    }

    /**
     * 打开发送视频动态页面
     *
     * @param orientation 动态页面方向
     * @param videos      选择的视频文件路径
     * @param images      选择的图片文件路径
     * @param titleText   输入的标题
     * @param descText    输入的描述
     */
    public static void publishVideo(int orientation, String[] videos, String[] images, String titleText, String descText) {
        checkInit();
        Config config = new Config();
        config.setOrientation(orientation);
        JSONArray videoPaths = FilePicker.getFileValidPathArray(videos, activityWeakReference.get());
        // Images go through the same FilePicker call as videos, and image_paths is left out
        // whenever the returned array is null or empty.
        JSONArray imagePaths = FilePicker.getFileValidPathArray(images, activityWeakReference.get());
        JSONObject params = new JSONObject();
        try {
            if (videoPaths != null && videoPaths.length() > 0) {
                params.put("video_paths", videoPaths);
            }
            if (imagePaths != null && imagePaths.length() > 0) {
                params.put("image_paths", imagePaths);
            }
            if (titleText != null && titleText.length() > 0) {
                params.put("title", titleText);
            }
            if (descText != null && descText.length() > 0) {
                params.put("desc", descText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openTapMoment(config, MOMENT_TYPE_PUBLISH_VIDEO, params);
    }

    /**
     * Opens the common page with no payload; the init check happens in openTapMoment(Config).
     */
    public static void open(int orientation) {
        Config config = new Config();
        config.setOrientation(orientation);
        openTapMoment(config);
    }

    /**
     * Matches the url by exact string equality with the Page constants, so a URL with extra path
     * or query text is rejected. url and extras must be non-null, and a missing id is passed on as
     * null. Example: PAGE_USER with extras {user_id: "42"} calls openUserCenter(orientation,
     * "42").
     */
    public static void directlyOpen(int orientation, String url, Map<String, String> extras) {
        if (url.equals(Page.PAGE_SHORT_CUT)) {
            openSceneEntry(orientation, extras.get(Page.PAGE_SCENE_ID_EXTRA_PARAM));
        } else if (url.equals(Page.PAGE_USER)) {
            openUserCenter(orientation, extras.get(Page.PAGE_USER_ID_EXTRA_PARAM));
        } else {
            // Any other URL fails with IllegalArgumentException before any init check.
            throw new IllegalArgumentException("unsupported page type");
        }
    }

    public static void close() {
        closeMoment();
    }

    /**
     * A null or empty title or description falls back to localized defaults inside closeMoment.
     */
    public static void closeWithConfirmWindow(String popWindowTitle, String popWindowDesc) {
        closeMoment(popWindowTitle, popWindowDesc);

    }

    /**
     * 打开用户个人动态主页
     *
     * @param orientation {@link TapMoment#ORIENTATION_LANDSCAPE} or {@link TapMoment#ORIENTATION_PORTRAIT}
     * @param userId      标识用户的字符串
     */
    public static void openUserCenter(int orientation, String userId) {
        checkInit();
        TapMoment.Config config = new TapMoment.Config();
        config.setOrientation(orientation);
        Log.d("moment", "openUserMoment id = " + userId);
        JSONObject params = new JSONObject();
        try {
            // Sends the user id under the key id, while openUserMomentById uses tap_id; both open
            // the same user page type.
            params.put("id", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passes null data and the id as params, so the bundle's data entry is an empty string.
        openTapMoment(config, MOMENT_TYPE_USER_DOMAIN, null, params);
    }

    public static void openSceneEntry(int orientation, String id) {
        TapMoment.Config config = new TapMoment.Config();
        config.setOrientation(orientation);
        checkInit();
        JSONObject params = new JSONObject();
        try {
            // The scene id goes under the id key of params, and data stays empty.
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openTapMoment(config, MOMENT_TYPE_SCENE_ENTRY, null, params);
    }

    /**
     * Package-private path used by the exported openTapMoment method. It takes a Config the caller
     * built and sends the id under tap_id.
     */
    static void openUserMomentById(Config config, String id) {
        Log.d("moment", "openUserMomentById id = " + id);
        checkInit();
        JSONObject params = new JSONObject();
        try {
            params.put("tap_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openTapMoment(config, MOMENT_TYPE_USER_DOMAIN, null, params);
    }

    private static void getNoticeData() {
        // The resulting token is handled by TokenCallback.
        tokenFetcher.getTapToken(true, new TokenCallback());
    }

    /**
     * Asks NoticeManager for notices for the stored client id with the given token, and results
     * reach MomentNoticeListener. clientId is not checked here, so it is null if init never
     * succeeded.
     */
    static void sendNoticeRequest(AccessToken accessToken) {
        NoticeManager.getInstance(new MomentNoticeListener())
                .requestNotice(clientId, accessToken);
    }

    private static void initSdk(Activity activity, String clientId) {
        initSdk(activity, clientId, true);
    }

    private static void initSdk(Activity activity, String clientId, boolean isCN) {
        TapMoment.isCN = isCN;
        // With a null activity, only CALLBACK_CODE_INIT_FAIL is reported and no other state
        // changes, so an earlier successful init stays in effect.
        if (activity == null) {
            if (TapMoment.tapMomentListener != null) {
                TapMoment.tapMomentListener.onCallback(CALLBACK_CODE_INIT_FAIL, "invalid activity");
            }
        } else {
            // Must come before initSkynet, because makeCommonHeaders reads the activity through
            // this reference.
            TapMoment.activityWeakReference = new WeakReference<>(activity);
            initSkynet();
            MomentLauncher.setActivity(activity);
            TapMoment.clientId = clientId;
            // Each successful init replaces the lifecycle callback the last one registered.
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = new LifecycleCallbacks();
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
            // The hub's receiver is cleared and replaced on each init, just as the lifecycle
            // callback is replaced above.
            BroadcastHub hub = BroadcastHub.getInstance();
            hub.clearReceiver();
            hub.setReceiver(new MomentEventReceiver());
            if (TapMoment.tapMomentListener != null) {
                // Success is reported before LocaleManager.loadStore runs, so a listener that
                // reacts synchronously runs before the language store is loaded.
                TapMoment.tapMomentListener.onCallback(CALLBACK_CODE_INIT_SUCCESS, "");
            }
            LocaleManager.loadStore(SDK_NAME, activity, "TDSMomentLanguage.json", isCN);
        }
    }

    /**
     * Builds a confirm dialog with localized confirm and cancel labels and CloseClickStub as its
     * click handler. When MomentLauncher reports the moment as showing, the dialog is shown at
     * once on the host activity's fragment manager; otherwise a ShowMomentRunnable carrying it is
     * posted to the moment.
     */
    private static void closeMoment(String title, String desc) {
        AlertDialogFragment alert = AlertDialogFragment.newInstance(
                TextUtils.isEmpty(title) ? MomentUtils.getLocalString("dialog_title") : title,
                TextUtils.isEmpty(desc) ? MomentUtils.getLocalString("dialog_content") : desc,
                MomentUtils.getLocalString("dialog_confirm"),
                MomentUtils.getLocalString("dialog_cancel"),
                false, new CloseClickStub());

        if (MomentLauncher.isMomentShowing()) {
            // Requires a prior init and a live activity, because the weak reference is read here
            // without checkInit.
            android.app.FragmentManager fm = TapMoment.activityWeakReference.get().getFragmentManager();
            alert.show(fm, AlertDialogFragment.TAG);
        } else {
            MomentLauncher.postToMoment(new ShowMomentRunnable(alert));
        }
    }

    /**
     * Uses the same split as the dialog version. When the moment is showing, any bottom sheet is
     * dismissed first and then the moment itself; otherwise a CleanupTask is posted to it.
     */
    static void closeMoment() {
        if (MomentLauncher.isMomentShowing()) {
            BottomSheetFragment.dismissInstance();
            MomentLauncher.dismissMoment();
        } else {
            MomentLauncher.postToMoment(new CleanupTask());
        }
    }

    /**
     * The filtered images go under image_paths and the text under content, each only if non-empty.
     * A call with no valid images and empty text still opens the publish page, with "{}" as data.
     */
    public static void publishMoment(Config config, String[] momentImages, String content) {
        checkInit();
        JSONArray paths = FilePicker.getFileValidPathArray(momentImages, activityWeakReference.get());

        JSONObject params = new JSONObject();
        try {
            if (paths != null && paths.length() > 0) {
                params.put("image_paths", paths);
            }
            if (content != null && content.length() > 0) {
                params.put("content", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openTapMoment(config, MOMENT_TYPE_PUBLISH_CONTENT, params);
    }

    /**
     * Only this no-payload path checks init here; every caller of the other overloads has already
     * called checkInit.
     */
    private static void openTapMoment(Config config) {
        checkInit();
        openTapMoment(config, MOMENT_TYPE_COMMON, null);
    }

    private static void openTapMoment(Config config, int showType, JSONObject data) {
        openTapMoment(config, showType, data, null);
    }

    /**
     * Every launch goes through this bundle. type, client_id, orientation, show_type and data are
     * always present, with null data stored as an empty string, while params is added only when
     * non-null. Example: openSceneEntry(1, "s1") gives orientation 1, the scene show_type, data ""
     * and params {"id":"s1"}. config must be non-null.
     */
    private static void openTapMoment(Config config,
                                      int showType, JSONObject data, JSONObject params) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "moment");
        bundle.putString("client_id", TapMoment.clientId);
        bundle.putInt("orientation", config.orientation);
        bundle.putInt("show_type", showType);
        bundle.putString("data", data == null ? "" : data.toString());
        if (params != null) {
            bundle.putString("params", params.toString());
        }
        MomentLauncher.launchMoment(bundle);
    }

    /**
     * URL constants that directlyOpen matches exactly, each paired with the extras key that
     * carries its id.
     */
    public static class Page {
        public static final String PAGE_USER = "tap://moment/user/";
        public static final String PAGE_USER_ID_EXTRA_PARAM = "user_id";

        public static final String PAGE_SHORT_CUT = "tap://moment/scene/";
        public static final String PAGE_SCENE_ID_EXTRA_PARAM = "scene_id";
    }

    /**
     * orientation starts at the value of ORIENTATION_DEFAULT read when each Config is created, and
     * it is copied into the launch bundle without validation.
     */
    public static class Config {
        public int orientation = ORIENTATION_DEFAULT;


        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }

    /**
     * Throws "please init first" when init never succeeded, and "invalid activity setting" when
     * the weakly held activity has been collected.
     */
    private static void checkInit() {
        if (activityWeakReference == null
                || TapMoment.clientId == null) {
            throw new RuntimeException("please init first");
        }
        if (activityWeakReference.get() == null) {
            throw new RuntimeException("invalid activity setting");
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION_NAME;
    }

    /**
     * 创建client
     */
    private static void initSkynet() {
        // Registers an API client under SDK_NAME, with an SdkInfoInterceptor built from
        // makeCommonHeaders and an empty base URL.
        NetClient.Client client = NetClient.newBuilder()
                .addInterceptor(new SdkInfoInterceptor(makeCommonHeaders()))
                .build();
        ApiClient apiClient = new ApiClient.Builder()
                .setBaseUrl("")
                .setClient(client)
                .build();
        ClientRegistry.getInstance().registerClient(SDK_NAME, apiClient);
    }

    private static SdkInfo makeCommonHeaders() {
        // Besides building the SdkInfo, this switches the host activity's window to immersive
        // mode, and it needs the activity reference that initSdk sets.
        WindowUtils.setImmersive(activityWeakReference.get().getWindow());
        return SdkInfo.create(TapMoment.SDK_NAME, SDK_VERSION, SDK_VERSION_NAME);
    }
}
