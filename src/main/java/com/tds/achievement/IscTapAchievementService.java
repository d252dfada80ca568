package com.tds.achievement;

import android.app.Activity;

@d.g.a.e.c_2("TapAchievement")
@d.g.a.b.a_2
public class IscTapAchievementService {

    /**
     * 初始化方法，转发到 {@link TapAchievement#init(Activity, d.g.a.c.c_2, d.g.a.c.b_2)}。
     */
    @d.g.a.e.b_2("init")
    public static void init(
            Activity activity, d.g.a.c.c_2 clientConfig, d.g.a.c.b_2 accountProvider) {
        // Entry registered under "TapAchievement". It only forwards to TapAchievement.init.
        TapAchievement.init(activity, clientConfig, accountProvider);
    }

}
