package com.bytedance.msdk.adapter.util;

import android.content.Context;

/** Stand-in for GroMore's screen helpers (stubs/). */
public class UIUtils {
    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
