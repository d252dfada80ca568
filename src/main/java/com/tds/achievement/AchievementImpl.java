/*
 * Singleton that drives the achievement module. initialize sets up logging, the activity
 * reference, the authenticated API client and two stores: the full-list cache and the per-user
 * store. Public actions first check initialized. They then reach, grow or set steps on the user's
 * copy of an achievement, which findBean copies from the full list when the user has none. Each
 * change may show a popup on the main thread, is then synced or saved, and is reported through
 * callback. List requests go through syncAndMerge with their own callbacks.
 */
package com.tds.achievement;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.tds.common.net.ApiClient;
import com.tds.common.net.ClientRegistry;
import com.tds.common.net.NetClient;
import com.tds.common.net.host.HostReplacer;
import com.tds.common.net.interceptor.AuthInterceptor;
import com.tds.common.net.interceptor.SdkInfoInterceptor;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.schedulers.Schedulers;
import sdk.common.core.config.TapConfig;
import sdk.common.core.log.SdkLogger;
import sdk.common.core.log.options.LogOptions;
import sdk.common.core.rx.android.schedulers.AndroidSchedulers;
import sdk.common.core.util.ActivityHolder;
import sdk.common.core.util.Checks;
import sdk.common.core.util.TaskFactory;
import sdk.support.core.config.AccountProvider;

class AchievementImpl {
    public static final String LOG_TAG = AchievementImpl.class.getSimpleName();


    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static AchievementImpl instance;
    AccountProvider accountProvider;       // 账号信息的提供者
    String clientId;                                // Client ID
    boolean initialized = false; // 是否已初始化

    private boolean notifyEnabled = true; // 成就达成提示框开关
    private String userId;                        // 当前活跃用户ID

    /**
     * Kept across initialize calls, since getCache only builds it when null.
     */
    private AchievementCache2 cache;              // 缓存数据
    /**
     * Replaced on each initialize, and emptied by setUserId when the user ID changes.
     */
    AchievementCache userStore;                // 用户成就数据

    AchievementCallback callback;             // 成就状态更新回调
    /**
     * getActivity returns null once the referenced activity has been collected.
     */
    WeakReference<Activity> activityRef;

    /**
     * Static and assigned in initialize; null before then.
     */
    static SdkLogger logger;

    /**
     * 网络请求配置
     */
    public static final String SDK_NAME = "TapAchievement";
    public static final int SDK_VERSION_CODE = SdkInfo.SDK_BUILD_CODE;
    public static final String SDK_VERSION_NAME = SdkInfo.SDK_BUILD_NAME;

    /**
     * Selectors for the switch in applyActionAndPersist; only their distinctness matters.
     */
    private final static int ACTION_REACH = 0;
    private final static int ACTION_GROW = 1;
    private final static int ACTION_MAKE_STEPS = 2;

    private AchievementImpl() {
    }

    private com.tds.common.net.SdkInfo buildNetConfig() {
        // Side effect: publishes the current activity to ActivityHolder before the identity for
        // SdkInfoInterceptor is built.
        ActivityHolder.INSTANCE.setActivity(getActivity());
        return com.tds.common.net.SdkInfo.create(SDK_NAME, SDK_VERSION_CODE, SDK_VERSION_NAME);
    }

    /**
     * Returns the cache's live list, not a copy, so callers see later merges.
     */
    List<TapAchievementBean> getAchievements() {
        return cache.achievements;
    }

    List<TapAchievementBean> getUserAchievements() {
        return getUserStore().achievements;
    }

    AchievementCache getUserStore() {
        return userStore;
    }

    String getUserId() {
        return userId;
    }

    Activity getActivity() {
        return activityRef.get();
    }

    /**
     * 刷新缓存数据
     */
    public void refreshAchievements() {
        // Completion goes to InitFlowCallback, which receives this instance.
        cache.syncAndMerge(new InitFlowCallback(this));
    }

    /**
     * The orientation is read here on the calling thread, so the page uses the orientation current
     * at the call. The page itself is opened by ShowPageCallback on the main thread.
     */
    void fetchAchievementStatus() {
        if (!initialized) {
            if (callback != null) {
                callback.onAchievementStatusUpdate(null, new AchievementException("sdk not init", AchievementException.SDK_NOT_INIT));
            }
            return;
        }
        boolean isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        TaskFactory.create()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShowPageCallback(this, isLandscape));
    }

    /**
     * 从成就缓存池获取或复制一份新成就数据
     */
    TapAchievementBean findBean(String displayId) {
        AchievementCache userStore = getUserStore();
        TapAchievementBean bean = userStore.findByDisplayId(displayId);
        // Example: the user store has no "a1" but the full list does. A deep copy is added to the
        // user store and returned, so later actions change only the user's copy. If neither store
        // has the ID, null is returned.
        if (bean == null) {
            TapAchievementBean temp = cache.findByDisplayId(displayId);
            if (temp != null) {
                bean = temp.deepCopy();
                userStore.addAchievement(bean);
            }
        }
        return bean;
    }

    public static AchievementImpl getInstance() {
        if (instance == null) {
            // 第一次判断，如果instance不为null，不进入抢锁阶段，直接返回实例
            synchronized (AchievementImpl.class) {
                if (instance == null) {
                    instance = new AchievementImpl();
                }
            }
        }
        return instance;
    }


    /**
     * 获取已解锁（拥有）成就列表
     *
     * @param callBack 获取成就回调
     */
    public void getUserAchievementList(GetAchievementListCallBack callBack) {
        if (!initialized) {
            if (callBack != null) {
                callBack.onGetAchievementList(null, new AchievementException("sdk not init", AchievementException.SDK_NOT_INIT));
            }
            return;
        }
        // The per-user store is refreshed and merged; UserListMergeCallback then hands the result
        // to callBack.
        getUserStore().syncAndMerge(new UserListMergeCallback(this, callBack));
    }


    /**
     * 立即达成成就
     */
    public void reachAchievement(String achievementId) {
        if (!initialized) {
            if (callback != null) {
                callback.onAchievementStatusUpdate(null, new AchievementException("sdk not init", AchievementException.SDK_NOT_INIT));
            }
            return;
        }
        // reach takes no step count, so 0 is passed.
        applyAction(ACTION_REACH, achievementId, 0);
    }

    String getClientId() {
        return clientId;
    }

    void setUserId(String userId) {
        // TextUtils.equals treats two nulls as equal, so setting the same ID, or null twice, keeps
        // the user store. Any change empties its in-memory list and clears its file handle.
        if (!TextUtils.equals(userId, this.userId)) {
            this.userId = userId;
            userStore.reset();
        }

    }

    /**
     * Order matters here. The activity reference must be set before registerApiClient,
     * because buildNetConfig reads it. The stores come last, because BaseDataStore's constructor
     * reads the activity through getInstance. Calling this again resets initialized, replaces
     * userStore and reuses an existing cache.
     */
    public void initialize(Activity activity, TapConfig configuration, AccountProvider accountProvider) {
        // 初始化 logger
        LogOptions options = new LogOptions.Builder().setName("achievement_log")
                .setVersionCode(SdkInfo.VERSION_CODE)
                .setVersionName(SdkInfo.VERSION_NAME)
                .setEnabled(true)
                .build(activity);
        SdkLogger.init(options);
        logger = SdkLogger.get("achievement_log");
        activityRef = new WeakReference<>(activity);
        initialized = false;
        this.clientId = configuration.clientId;
        // 账号信息的提供者
        this.accountProvider = accountProvider;
        // 注册成就接口的客户端
        registerApiClient(accountProvider, configuration.clientToken, configuration.regionType == 1);
        cache = getCache();
        userStore = new AchievementCache();
    }

    public void makeSteps(String achievementId, int steps) {
        if (!initialized) {
            if (callback != null) {
                callback.onAchievementStatusUpdate(null, new AchievementException("sdk not init", AchievementException.SDK_NOT_INIT));
            }
            return;
        }
        applyAction(ACTION_MAKE_STEPS, achievementId, steps);
    }

    AchievementCallback getCallback() {
        return callback;
    }

    AchievementCache2 getCache() {
        if (cache == null) {
            cache = new AchievementCache2();
        }
        return cache;
    }

    /**
     * 设置成就状态更新回调
     *
     * @param callback 回调接口
     */
    public void setCallback(AchievementCallback callback) {
        Checks.notNull(callback, "callback");
        this.callback = callback;
    }


    /**
     * 设置成就达成提示框开关
     *
     * @param enabled 是否开启
     */
    public void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }

    /**
     * 获取缓存的全量成就列表
     */
    public void getCachedAchievementList(GetAchievementListCallBack callBack) {
        if (!initialized) {
            if (callBack != null) {
                callBack.onGetAchievementList(null, new AchievementException("sdk not init", AchievementException.SDK_NOT_INIT));
            }
            return;
        }
        // Refreshes the full list; AllListMergeCallback then delivers the merged list to callBack.
        cache.syncAndMerge(new AllListMergeCallback(this, callBack));
    }

    /**
     * 逐步达成成就
     */
    public void growAchievement(String achievementId, int steps) {
        if (!initialized) {
            if (callback != null) {
                callback.onAchievementStatusUpdate(null, new AchievementException("sdk not init", AchievementException.SDK_NOT_INIT));
            }
            return;
        }
        applyAction(ACTION_GROW, achievementId, steps);
    }


    /**
     * Every request passes through an SDK info interceptor and an auth interceptor. The auth
     * interceptor is built from this instance, the account provider and the client token. The
     * client is registered under SDK_NAME, the key AchievementCache2 uses to look it up.
     */
    private void registerApiClient(final AccountProvider accountProvider, String clientToken, boolean isCn) {
        NetClient.Client client = NetClient.newBuilder()
                .addInterceptor(new SdkInfoInterceptor(buildNetConfig()))
                .addInterceptor(new AuthInterceptor(new AccountProviderImpl(this, accountProvider, clientToken)))
                .build();
        String baseUrl = "";
        if (isCn) {
            baseUrl = "https://cn.api.example/achievement/api/v1/clients/";
        }
        // clientId must already be set, as initialize does before this call. The base URL becomes
        // the replaced host, then the client ID, then a slash, and relative paths such as
        // achievements/languages/... are resolved under it.
        ApiClient apiClient = new ApiClient.Builder().setBaseUrl(HostReplacer.getInstance().replace(baseUrl) + clientId + "/")
                .setClient(client).build();
        ClientRegistry.getInstance().registerClient(SDK_NAME, apiClient);
    }

    // 统一的成就操作方法
    private void applyAction(final int actionType, final String displayId, final int steps) {
        // Regular actions end with sortAndSync on the user store rather than a file save.
        applyActionAndPersist(actionType, displayId, steps, false);
    }

    /**
     * Unlike applyAction, this marks the bean unchanged and saves the user store to its file
     * instead of calling sortAndSync.
     */
    void reachSilently(final String achievementId) {
        applyActionAndPersist(ACTION_REACH, achievementId, 0, true);
    }

    private void applyActionAndPersist(
            final int actionType,
            final String displayId,
            final int steps,
            final boolean persistChanges
    ) {
        TapAchievementBean bean = findBean(displayId);
        if (bean != null) {
            // 记录状态变化以触发提示
            boolean wasFullReached = bean.isFullReached();

            // 执行具体操作
            switch (actionType) {
                // An unknown actionType changes nothing, yet the bean is still synced or saved and
                // reported.
                case ACTION_REACH:
                    bean.reach();
                    break;
                case ACTION_GROW:
                    bean.growSteps(steps);
                    break;
                case ACTION_MAKE_STEPS:
                    bean.makeSteps(steps);
                    break;
            }

            // 触发成就达成提示
            if (notifyEnabled && !wasFullReached && bean.isFullReached()) {
                // Shown only when notifications are on and this call moved the bean from not fully
                // reached to fully reached. For example, reaching an already completed achievement
                // shows nothing.
                TaskFactory.create()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ShowDetailCallback(this, bean));
            }

            // 持久化处理
            if (persistChanges) {
                bean.setNotChanged();
                getUserStore().saveToFile();
            } else {
                getUserStore().sortAndSync();
            }

            // 回调通知
            if (callback != null) {
                // Reported with a null error whether or not the popup was shown.
                callback.onAchievementStatusUpdate(bean, null);
            }
        } else {
            // When neither store has the ID, the callback still gets a placeholder bean with the
            // requested ID and ACHIEVEMENT_NOT_FOUND. Nothing is saved.
            TapAchievementBean emptyBean = new TapAchievementBean(displayId);
            if (callback != null) {
                AchievementException e = new AchievementException("Achievement not found", AchievementException.ACHIEVEMENT_NOT_FOUND);
                callback.onAchievementStatusUpdate(emptyBean, e);
            }
        }
    }

}
