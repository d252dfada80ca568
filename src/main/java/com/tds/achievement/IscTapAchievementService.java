/*
 * Exposes SDK setup under the exported names "TapAchievement" and "init" for callers that look it
 * up by those names, and forwards the call unchanged to TapAchievement.init.
 */
package com.tds.achievement;

import androidx.annotation.Keep;

import android.app.Activity;

import app.reflect.ExportedClass;
import app.reflect.ExportedMethod;
import sdk.common.core.config.TapConfig;
import sdk.support.core.config.AccountProvider;

@ExportedClass("TapAchievement")
@Keep
public class IscTapAchievementService {

    /**
     * 初始化方法，转发到 {@link TapAchievement#init(Activity, TapConfig, AccountProvider)}。
     */
    @ExportedMethod("init")
    public static void init(
            Activity activity, TapConfig clientConfig, AccountProvider accountProvider) {
        TapAchievement.init(activity, clientConfig, accountProvider);
    }

}
