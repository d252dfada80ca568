/*
 * Declares the operations that the cross-language bridge can call on the moment feature, under the
 * service name TapMomentService. Each method takes its bridge name from @BridgeMethod and each
 * named argument from @BridgeParam. TapMomentServiceImpl carries the operations out.
 */
package com.tapsdk.moment.wrapper;

import android.app.Activity;

import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.BridgeServiceBase;
import com.tds.common.bridge.annotation.BridgeMethod;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.bridge.annotation.BridgeService;

@BridgeService("TapMomentService")
public interface TapMomentService extends BridgeServiceBase {

    @BridgeMethod("init")
    void init(@BridgeParam("clientId") String clientId, Activity activity);

    /**
     * The two init overloads share a Java name, so the bridge tells them apart by method name:
     * initWithRegion adds a regionType flag that arrives as isCN.
     */
    @BridgeMethod("initWithRegion")
    void init(@BridgeParam("clientId") String clientId, Activity activity, @BridgeParam("regionType") boolean isCN);

    @BridgeMethod("open")
    void open(@BridgeParam("config") int configuration);

    @BridgeMethod("closeWithConfirmWindow")
    void closeWithConfirmWindow(@BridgeParam("title") String title, @BridgeParam("content") String content);

    @BridgeMethod("close")
    void close();

    @BridgeMethod("setCallback")
    void setCallback(BridgeCallback callback);

    @BridgeMethod("fetchNotification")
    void fetchNotification();

    @BridgeMethod("setRequestOrientation")
    void setRequestOrientation(Activity activity, @BridgeParam("orientation") int orientation);

    /**
     * arrayClz gives the element type, so the image paths arrive as a String array.
     */
    @BridgeMethod("publish")
    void publish(@BridgeParam("config") int config,
                 @BridgeParam(value = "imagePaths", arrayClz = String.class) String[] imagePaths, @BridgeParam("content") String content);

    @BridgeMethod("publishVideo")
    void publishVideo(@BridgeParam("config") int config,
                      @BridgeParam(value = "videoPaths", arrayClz = String.class) String[] videoPaths,
                      @BridgeParam("title") String title,
                      @BridgeParam("desc") String desc);

    /**
     * publishVideoImage maps to the second publishVideo overload, which adds image paths between
     * the video paths and the title.
     */
    @BridgeMethod("publishVideoImage")
    void publishVideo(@BridgeParam("config") int config,
                      @BridgeParam(value = "videoPaths", arrayClz = String.class) String[] videoPaths,
                      @BridgeParam(value = "imagePaths", arrayClz = String.class) String[] imagePaths,
                      @BridgeParam("title") String title,
                      @BridgeParam("desc") String desc);

    @BridgeMethod("openUserCenter")
    void openUserCenter(@BridgeParam("config") int configuration, @BridgeParam("userId") String userId);

    @BridgeMethod("openSceneEntry")
    void openSceneEntry(@BridgeParam("config") int configuration, @BridgeParam("sceneId") String sceneId);

    /**
     * extras is a JSON object in text form; the implementation turns it into a string map.
     */
    @BridgeMethod("directlyOpen")
    void directlyOpen(@BridgeParam("config") int configuration, @BridgeParam("page") String page, @BridgeParam("extras") String jsonExtra);
}
