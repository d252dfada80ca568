package com.tds.achievement;

import android.app.Activity;

import app.reflect.ExportedClass;
import app.reflect.ExportedMethod;
import sdk.common.core.config.InitConfig;
import sdk.support.core.config.AccountProvider;

@ExportedClass("TapAchievement")
@d.g.a.b.a_2
public class IscTapAchievementService {

    /**
     * 初始化方法，转发到 {@link TapAchievement#init(Activity, InitConfig, AccountProvider)}。
     */
    @ExportedMethod("init")
    public static void init(
            Activity activity, InitConfig clientConfig, AccountProvider accountProvider) {
        // Entry registered under "TapAchievement". It only forwards to TapAchievement.init.
        TapAchievement.init(activity, clientConfig, accountProvider);
    }

}
