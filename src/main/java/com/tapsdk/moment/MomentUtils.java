/*
 * Static helpers used by the moment code: resource ids looked up by name in the app's own package,
 * screen size and dp/px conversion from display metrics, and network availability and type. It
 * also covers localized strings, URL-safe Base64, quiet closing and random lowercase strings. The
 * class holds no fields.
 */
package com.tapsdk.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.IOException;
import java.util.Random;

import app.locale.LocaleManager;

public class MomentUtils {
    /**
     * A null argument is ignored and an IOException from close is swallowed, so this can be called
     * from finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * 根据资源名称返回 drawable id
     */
    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists in the app
        // package, so callers should treat 0 as not found.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 布局id
     */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }


    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        // Pixel height taken from the default display's getMetrics.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return (info != null && info.isAvailable());
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. For
        // example, 10 dp at density 2.625 is 26.25 + 0.5 = 26.75, which gives 26.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 27 px at density 2.625 is about 10.29 + 0.5, which gives 10.
        return (int) (px / density + 0.5f);
    }

    public static String getLocalString(String key) {
        return LocaleManager.getStore(TapMoment.SDK_NAME).getString(key);
    }

    /**
     * Turns standard Base64 into URL-safe form by hand: + becomes -, / becomes _, and both padding
     * and the line break added by Base64.DEFAULT are removed. For example, "ab?" encodes to YWI/
     * and comes out as YWI_.
     */
    public static String encodeBase64Url(String text) {
        // Empty input returns an empty string early; null input throws NullPointerException.
        if (text.length() == 0) {
            return "";
        }
        String code = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        return code.replace("+", "-").replace("/", "_").replace("=", "").replace("\n", "");
    }

    public static String decodeBase64(String text) {
        // The URL_SAFE flag accepts the - and _ that encodeBase64Url produces. Base64.decode
        // throws IllegalArgumentException on malformed input.
        return new String(Base64.decode(text, Base64.URL_SAFE));
    }

    // Returns 0 when offline, 2 on Wi-Fi, otherwise a code for the mobile network type.
    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context context) {
        int net = 0;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return net;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            // Wi-Fi that is still connecting already counts and returns 2 before the telephony
            // type is read.
            NetworkInfo netInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null) {
                NetworkInfo.State state = netInfo.getState();
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED ||
                            state == NetworkInfo.State.CONNECTING) {
                        net = 2;
                        return net;
                    }
                }

            }
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            int networkType = 0;
            // Any exception here is swallowed and leaves networkType at 0, which falls to the
            // default case and yields 1.
            try {
                networkType = telephonyManager.getNetworkType();
            } catch (Exception e) {
            }

            // Groups mobile types into codes, for example HSPA+ gives 9 and LTE gives 10. Any type
            // not listed gives 1.
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    net = 3;
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    net = 5;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    net = 7;
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    net = 4;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    net = 9;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    net = 6;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    net = 10;
                    break;
                default:
                    net = 1;
            }
        }

        return net;
    }

    /**
     * Each char is 'a' plus floor(nextFloat() * 26), which stays in a to z because nextFloat is
     * below 1; 0.5 gives 13, the letter n. A size of 0 yields an empty string, and a negative size
     * throws from the StringBuilder constructor.
     */
    public static String randomString(int size) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            builder.append((char) ('a' + (int) (random.nextFloat() * 26)));
        }
        return builder.toString();
    }
}
