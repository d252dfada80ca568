/*
 * Bridges BroadcastHub actions to the public TapMoment listener. Each known action string maps to
 * one callback code and is sent with an empty message. The exceptions are login success, which
 * forwards the "token" extra, and scene events, which forward the "event" extra. Unknown actions
 * fall through the switch and are ignored.
 */
package com.tapsdk.moment;

import com.tapsdk.moment.util.BroadcastHub;

import java.util.Map;

final class MomentEventReceiver implements BroadcastHub.BroadcastReceiver {

    @Override
    public void onBroadcast(String action, Map<String, String> extraData) {
        // With no listener registered, events are dropped rather than queued, so events sent
        // before registration are lost.
        if(action == null || TapMoment.tapMomentListener == null) {
            return;
        }else {
            // A string switch compares with equals, so an action must match exactly, including
            // case.
            switch (action) {
                case "disappear.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            TapMoment.CALLBACK_CODE_MOMENT_DISAPPEAR,
                            "");
                    break;
                case "appear.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            TapMoment.CALLBACK_CODE_MOMENT_APPEAR,
                            "");
                    break;
                case "close_cancel.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            TapMoment.CALLBACK_CODE_ClOSE_CANCEL,
                            "");
                    break;
                case "close_confirm.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            TapMoment.CALLBACK_CODE_ClOSE_CONFIRM,
                            "");
                    break;
                case "publish_cancel.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            TapMoment.CALLBACK_CODE_PUBLISH_CANCEL,
                            "");
                    break;
                case "publish_success.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            TapMoment.CALLBACK_CODE_PUBLISH_SUCCESS,
                            "");
                    break;
                case "publish_fail.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            TapMoment.CALLBACK_CODE_PUBLISH_FAIL,
                            "");
                    break;
                case "login_success.moment.taptap.action":
                    // extraData is read only in the two cases that need it; a missing key passes
                    // null on as the message.
                    String token = extraData.get("token");
                    TapMoment.tapMomentListener.onCallback(
                            TapMoment.CALLBACK_CODE_LOGIN_SUCCESS,
                            token);
                    break;
                case "scene_event.moment.taptap.action":
                    String event = extraData.get("event");
                    TapMoment.tapMomentListener.onCallback(
                            TapMoment.CALLBACK_CODE_SCENE_EVENT,
                            event);
                    break;
            }
        }
    }

}
