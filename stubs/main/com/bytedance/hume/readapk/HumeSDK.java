package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * Stand-in for Hume's channel reader (stubs/): no channel is packed into this build, so it answers
 * an empty string.
 */
public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
