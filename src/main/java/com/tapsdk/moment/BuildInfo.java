/*
 * Build constants that are compile-time values, so other classes copy them in when compiled;
 * TapMoment uses VERSION_CODE and VERSION_NAME as its SDK version.
 */
package com.tapsdk.moment;

public final class BuildInfo {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.tapsdk.moment";
    public static final String CHANNEL = "Publish";
    public static final String VERSION_NAME = "1.3.0";
    public static final int VERSION_CODE = 10300001;
    public static final String COMMON_VERSION_NAME = "3.2.1";
    public static final int COMMON_VERSION_CODE = 30201001;
}
