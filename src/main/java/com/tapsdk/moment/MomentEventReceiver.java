package com.tapsdk.moment;

import com.tapsdk.moment.util.BroadcastHub;

import java.util.Map;

/**
 * Turns broadcast actions into callback codes: 30000/30100 appear/disappear, 50000/50100 close
 * cancel/confirm, 10000/10100/10200 publish success/fail/cancel, 60000 login with token, 70000
 * scene event.
 */
final class MomentEventReceiver implements BroadcastHub.BroadcastReceiver {

    @Override
    public void onBroadcast(String action, Map<String, String> extraData) {
        // Nothing is delivered without a listener; unknown actions fall through the switch and are
        // ignored.
        if(action == null || TapMoment.tapMomentListener == null) {
            return;
        }else {
            switch (action) {
                case "disappear.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            30100,
                            "");
                    break;
                case "appear.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            30000,
                            "");
                    break;
                case "close_cancel.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            50000,
                            "");
                    break;
                case "close_confirm.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            50100,
                            "");
                    break;
                case "publish_cancel.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            10200,
                            "");
                    break;
                case "publish_success.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            10000,
                            "");
                    break;
                case "publish_fail.moment.taptap.action":
                    TapMoment.tapMomentListener.onCallback(
                            10100,
                            "");
                    break;
                case "login_success.moment.taptap.action":
                    // The extra is passed on unchanged and is null when the key is absent.
                    String token = extraData.get("token");
                    TapMoment.tapMomentListener.onCallback(
                            60000,
                            token);
                    break;
                case "scene_event.moment.taptap.action":
                    String event = extraData.get("event");
                    TapMoment.tapMomentListener.onCallback(
                            70000,
                            event);
                    break;
            }
        }
    }

}
