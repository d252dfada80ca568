/*
 * Static bridge that exposes TapMoment's init, open and user-page calls under exported names, so
 * callers can reach them by those names through reflection.
 */
package com.tapsdk.moment;

import android.app.Activity;

import androidx.annotation.Keep;
import app.reflect.ExportedClass;
import app.reflect.ExportedMethod;

/**
 * 通过注解导出的 TapMoment 方法
 */

@ExportedClass("TapMoment")
@Keep
class IscTapMomentService {

    @ExportedMethod(value = "init")
    public static void init(Activity activity, String clientId, boolean isCN) {
        TapMoment.init(activity, clientId, isCN);
    }

    @ExportedMethod(value = "open")
    public static void open(int orientation) {
        TapMoment.open(orientation);
    }

    /**
     * Exported as openTapMoment but opens a user's page, passing the id on as tap_id through
     * TapMoment.openUserMomentById.
     */
    @ExportedMethod(value = "openTapMoment")
    public static void openUserMomentById(int orientation, String userId) {
        TapMoment.Config config = new TapMoment.Config();
        config.setOrientation(orientation);
        TapMoment.openUserMomentById(config, userId);
    }
}
