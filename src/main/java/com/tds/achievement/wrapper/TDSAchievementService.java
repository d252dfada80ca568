/*
 * Declares the calls the bridge exposes under the name TDSAchievementService. Each BridgeMethod
 * value is the name callers use, and each BridgeParam value names the incoming argument bound to
 * that parameter. Methods taking a BridgeCallback hand back their answer through it, as a JSON
 * string, instead of a return value.
 */
package com.tds.achievement.wrapper;

import android.app.Activity;

import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.BridgeServiceBase;
import com.tds.common.bridge.annotation.BridgeMethod;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.bridge.annotation.BridgeService;

import androidx.annotation.Keep;

/**
 * Achievement bridge service
 */
@Keep
@BridgeService("TDSAchievementService")
public interface TDSAchievementService extends BridgeServiceBase {
    /**
     * The whole configuration arrives as one JSON string under initWithConfig.
     */
    @BridgeMethod("init")
    void init(Activity activity,
              @BridgeParam("initWithConfig")
                      String initWithConfig);

    @BridgeMethod("initWithXD")
    void initWithXD(Activity activity,
                    @BridgeParam("appId")
                            String appId,
                    @BridgeParam("xdToken")
                            String xdToken);

    @BridgeMethod("initWithTap")
    void initWithTap(Activity activity,
                     @BridgeParam("appId")
                             String appId,
                     @BridgeParam("tapToken")
                             String tapToken);

    @BridgeMethod("initData")
    void initData();

    @BridgeMethod("setShowToast")
    void setShowToast(@BridgeParam("showToast") boolean showToast);

    @BridgeMethod("showAchievementPage")
    void showAchievementPage();

    /**
     * Both fetch calls answer through the callback when the list arrives, not when they return.
     */
    @BridgeMethod("fetchAllAchievementList")
    void fetchAllAchievementList(BridgeCallback callback);

    @BridgeMethod("fetchUserAchievementList")
    void fetchUserAchievementList(BridgeCallback callback);

    /**
     * Both local getters answer through the callback before they return.
     */
    @BridgeMethod("getLocalAllAchievementList")
    void getLocalAllAchievementList(BridgeCallback callback);

    @BridgeMethod("getLocalUserAchievementList")
    void getLocalUserAchievementList(BridgeCallback callback);

    @BridgeMethod("makeSteps")
    void makeSteps(@BridgeParam("displayId") String displayId, @BridgeParam("numStep") int numStep);

    @BridgeMethod("growSteps")
    void growSteps(@BridgeParam("displayId") String displayId, @BridgeParam("growStep") int growStep);

    @BridgeMethod("reach")
    void reach(@BridgeParam("displayId") String displayId);

    /**
     * Callers use the bridge name registerBridgeCallback, which differs from the Java name
     * registerCallback.
     */
    @BridgeMethod("registerBridgeCallback")
    void registerCallback(BridgeCallback bridgeCallback);
}
