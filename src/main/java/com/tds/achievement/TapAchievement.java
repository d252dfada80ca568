package com.tds.achievement;

import androidx.annotation.Keep;

import android.app.Activity;

import java.util.List;

import sdk.common.core.config.TapConfig;
import sdk.support.core.config.AccountProvider;

/**
 * TapTap 成就 SDK 入口类。
 *
 * <p>您可以通过该类中的静态工具方法方便的调用TapTap SDK的成就的展示与控制。
 */
@Keep
public class TapAchievement {

    /**
     * 获取全部的成就列表（即便用户还未达成的成就）：
     *
     * <pre>
     *     <code>TapAchievement.fetchAllAchievementList(getAchievementListCallBack);</code>
     * </pre>
     *
     * @param callback 参见{@link GetAchievementListCallBack}
     */
    public static void fetchAllAchievementList(GetAchievementListCallBack callback) {
        AchievementImpl.getInstance().getCachedAchievementList(callback);
    }

    /**
     * 获取当前玩家的成就列表：
     *
     * <pre>
     *     <code>TapAchievement.fetchUserAchievementList(getAchievementListCallBack);</code>
     * </pre>
     *
     * @param callback 参见{@link GetAchievementListCallBack}
     */
    public static void fetchUserAchievementList(GetAchievementListCallBack callback) {
        AchievementImpl.getInstance().getUserAchievementList(callback);
    }

    /**
     * 初始化方法。
     *
     * @param activity        当前的 {@linkplain Activity}
     * @param clientConfig    客户端的配置信息
     * @param accountProvider 账号信息的提供者
     */
    public static void init(
            Activity activity, TapConfig clientConfig, AccountProvider accountProvider) {
        // The init outcome reaches only the AchievementCallback held by AchievementImpl, so
        // register the callback before calling init.
        AchievementImpl.getInstance().initialize(activity, clientConfig, accountProvider);
    }

    /**
     * 主动触发数据初始化。
     */
    public static void initData() {
        AchievementImpl.getInstance().refreshAchievements();
    }

    /**
     * 获取成就：
     * 该方法用以根据达成的成就ID，通知SDK该成就被达成
     *
     * @param achievementID 达成的成就ID
     */
    public static void reach(String achievementID) {
        AchievementImpl.getInstance().reachAchievement(achievementID);
    }

    /**
     * 获取进度（达到具体的进度）：
     * 该方法用以按照进度通知SDK某个成就进行了推进。
     *
     * @param achievementID 达成的成就ID
     * @param gotProgress   达成的步骤，例如500，则代表这些步骤已经达成。小于等于 0 时忽略。
     */
    public static void makeSteps(String achievementID, int gotProgress) {
        // Zero and negative values never reach AchievementImpl. The value is absolute, and a bean
        // also ignores values not above its current step.
        if (gotProgress <= 0) return;
        AchievementImpl.getInstance().makeSteps(achievementID, gotProgress);
    }

    /**
     * 增长步骤（达到式）：
     * 收到该方法后会自动按照增长去更新步骤，例如
     * 当前步骤是 100， 收到 grow(id, 100)， 则会增长为 200。
     *
     * 如果大于 Tap 配置的最大的步骤值，仍然会被判定为达成。
     *
     * @param achievementID 达成的成就ID
     * @param growSteps     想要增长的步骤。小于等于 0 时忽略。
     */
    public static void growSteps(String achievementID, int growSteps) {
        // Non-positive growth is dropped here. Otherwise growth is added to the current step: 100
        // plus 100 gives 200. A sum past the bean's step is capped at that step and marks it
        // reached.
        if (growSteps <= 0) return;
        AchievementImpl.getInstance().growAchievement(achievementID, growSteps);
    }

    /**
     * 展示成就库页面
     *
     * <p>此方法需要在
     * {@link #init(Activity, TapConfig, AccountProvider)} 之后调用
     */
    public static void showAchievementPage() {
        AchievementImpl.getInstance().fetchAchievementStatus();
    }

    /**
     * 设置是否弹 Toast
     *
     * @param isShow true 弹窗口， false 不弹
     */
    public static void setShowToast(boolean isShow) {
        AchievementImpl.getInstance().setNotifyEnabled(isShow);
    }

    /**
     * 注册一个回调实例，通过该注册方法，SDK会在内部逻辑执行到不同阶段时调用该回调实例
     * 获取这些事件可以通过{@link AchievementCallback}得到。
     *
     * @param callback 回调实例, {@link AchievementCallback}
     */
    public static void registerCallback(AchievementCallback callback) {
        AchievementImpl.getInstance().setCallback(callback);
    }

    /**
     * 获取本地缓存的全部成就列表
     *
     * @return 全部成就列表
     */
    public static List<TapAchievementBean> getLocalAllAchievementList() {
        return AchievementImpl.getInstance().getAchievements();
    }

    /**
     * 获取本地缓存的当前玩家的成就列表
     *
     * @return 当前玩家的成就列表
     */
    public static List<TapAchievementBean> getLocalUserAchievementList() {
        return AchievementImpl.getInstance().getUserAchievements();
    }
}
