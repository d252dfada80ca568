package lib.sdk.common.utils;

import android.os.Build;

/** The platform and OS version the SDK reports with each request. */
public final class SystemInfo {
    private SystemInfo() {
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
