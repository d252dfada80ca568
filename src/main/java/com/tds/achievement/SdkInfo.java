/*
 * Build constants. AchievementImpl uses VERSION_CODE and VERSION_NAME for its logger, and
 * SDK_BUILD_CODE and SDK_BUILD_NAME for the network SDK identity.
 */
package com.tds.achievement;

public final class SdkInfo {
    public static final String PACKAGE_NAME = "com.tds.achievement";
    public static final int VERSION_CODE = 30201001;
    public static final String VERSION_NAME = "3.2.1";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Publish";
    public static final int SDK_BUILD_CODE = 30201001;
    public static final String SDK_BUILD_NAME = "3.2.1";
}
