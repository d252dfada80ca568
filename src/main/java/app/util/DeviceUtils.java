package app.util;

import java.util.Locale;

/** Device facts the SDK reads. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The device locale as "language_COUNTRY", e.g. "zh_CN", "en_US", "in_ID". */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }
}
