package com.tds.achievement;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 获取 {@link TapAchievementBean} 列表的回调。
 *
 * <p>该接口 {@link #onGetAchievementList(List, AchievementException)} 作为获取{@link TapAchievementBean}
 * 的回调，您应该实现该接口获取本地缓存的 {@link TapAchievementBean} 列表。
 *
 * <p>可通过如下方式调用：
 *
 * <pre>
 *     <code>TapAchievement.fetchUserAchievementList(getAchievementListCallBack);</code>
 * </pre>
 */
@Keep
public interface GetAchievementListCallBack {

    /**
     * 获取当前玩家的成就列表
     *
     * @param list      本地缓存的成就列表
     * @param exception 本地列表为空的原因
     */
    void onGetAchievementList(List<TapAchievementBean> list, AchievementException exception);
}
