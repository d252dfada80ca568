/*
 * Lazily created singleton that gathers device identifiers into a header map when init is called.
 * init prepares GuidManager first because collectDeviceIds reads its guid right after. The Android
 * ID and the guid are then stored under the two fixed header names.
 */
package com.tapsdk.moment;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.moment.util.AndroidIdUtils;
import com.tapsdk.moment.util.GuidManager;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoManager {

    public static final String
            ANDROID_ID_KEY = "Android-ID",
            DEVICE_ID_KEY = "Device-ID";

    public static DeviceInfoManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static DeviceInfoManager instance = new DeviceInfoManager();
    }

    private boolean initialized = false;

    /**
     * Empty until init runs; getHeaders hands out this same map object, so callers see later
     * additions and can change its contents.
     */
    private Map<String, String> headers = new HashMap<>();

    public void init(Context context) {
        GuidManager.INSTANCE.init(context);
        initialized = true;
        collectDeviceIds(context);
    }

    private void collectDeviceIds(Context context) {
        String androidId = AndroidIdUtils.getAndroidId(context);
        String deviceId = GuidManager.INSTANCE.getGuid();
        // Empty or null ids are skipped, so a header key is present only when a value was found.
        if (!TextUtils.isEmpty(androidId)) {
            headers.put(ANDROID_ID_KEY, androidId);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            headers.put(DEVICE_ID_KEY, deviceId);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

}
