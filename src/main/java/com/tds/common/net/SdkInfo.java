/*
 * Collects platform, OS, SDK and device details into an immutable object through a builder and
 * renders them, together with the shared header config, as a key=value query string. create fills
 * the builder from SystemInfo, DeviceIdentifier and LocaleManager and adds the caller's SDK name
 * and version. toQueryString skips unset values, then lets HeaderConfig headers overwrite
 * same-named keys before joining the pairs.
 */
package com.tds.common.net;

import android.text.TextUtils;

import app.locale.LocaleManager;
import lib.sdk.common.utils.DeviceIdentifier;
import lib.sdk.common.utils.SystemInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK info.
 */
public class SdkInfo {
    /**
     * The platform.
     */
    private final String platform;
    /**
     * The operating system version.
     */
    private final String osVersion;
    /**
     * The SDK name.
     */
    private final String sdkName;
    /**
     * The SDK version code.
     */
    private final int sdkVersionCode;
    /**
     * The SDK version name.
     */
    private final String sdkVersionName;
    /**
     * The language.
     */
    private final String lang;
    /**
     * The device identifier.
     */
    private final String deviceId;

    /**
     * Copies every builder field and keeps no reference to the builder, so later setter calls do
     * not change this object.
     */
    public SdkInfo(Builder builder) {
        this.platform = builder.platform;
        this.osVersion = builder.osVersion;
        this.sdkName = builder.sdkName;
        this.sdkVersionCode = builder.sdkVersionCode;
        this.sdkVersionName = builder.sdkVersionName;
        this.lang = builder.lang;
        this.deviceId = builder.deviceId;
    }

    public static SdkInfo create(String sdkName, int sdkVersionCode, String sdkVersionName) {
        return new Builder()
                .setPlatform(SystemInfo.getPlatform())
                .setOsVersion(SystemInfo.getOsVersion())
                .setDeviceId(DeviceIdentifier.INSTANCE.getDeviceId())
                .setLang(LocaleManager.getLocaleName())
                .setSdkName(sdkName)
                .setSdkVersionCode(sdkVersionCode)
                .setSdkVersionName(sdkVersionName)
                .build();
    }

    public String toQueryString() {
        // HashMap gives no fixed key order, so the pairs in the result can come out in any order.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(platform)) {
            map.put("Platform", platform);
        }
        if (!TextUtils.isEmpty(osVersion)) {
            map.put("OS-Version", osVersion);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            map.put("SDK-Name", sdkName);
        }
        // Integer.MIN_VALUE is the builder default and marks an unset version code, so any other
        // value, including 0 or a negative, is emitted.
        if (sdkVersionCode != Integer.MIN_VALUE) {
            map.put("SDK-Version-Code", String.valueOf(sdkVersionCode));
        }
        if (!TextUtils.isEmpty(sdkVersionName)) {
            map.put("SDK-Version-Name", sdkVersionName);
        }
        // Lang is always added, read from LocaleManager at call time rather than from the stored
        // field, so it follows the current locale.
        map.put("Lang", LocaleManager.getLocaleName());
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("Device-ID", deviceId);
        }

        Map<String, String> headers = HeaderConfig.getInstance().headers;
        if (headers != null && headers.size() > 0) {
            // putAll runs after the SDK entries, so a header with a key such as "Lang" replaces
            // the value set above.
            map.putAll(headers);
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A separator goes before every pair but the first; for example Platform=Android
            // followed by SDK-Version-Code=5 gives "Platform=Android&SDK-Version-Code=5".
            if (sb.length() != 0) {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    public static final class Builder {
        private String platform;

        private String osVersion;

        private String sdkName;

        private int sdkVersionCode = Integer.MIN_VALUE;

        private String sdkVersionName;

        private String lang;

        private String deviceId;

        public Builder setSdkVersionCode(int sdkVersionCode) {
            this.sdkVersionCode = sdkVersionCode;
            return this;
        }

        public Builder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setSdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder setSdkVersionName(String sdkVersionName) {
            this.sdkVersionName = sdkVersionName;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Each call builds a new SdkInfo from the current values, so one builder can produce
         * several snapshots.
         */
        public SdkInfo build() {
            return new SdkInfo(this);
        }
    }
}
