/*
 * Rx success subscriber for the TapLogin login call: it reads the "token" extra from the result
 * Intent and replies to the page with it. It then broadcasts the token through BroadcastHub under
 * login_success.moment.taptap.action.
 */
package com.tapsdk.moment.view;

import android.content.Intent;

import com.tapsdk.moment.util.BroadcastHub;

import java.util.HashMap;
import java.util.Map;

class LoginSuccessListener implements rx.functions.Action1<Intent> {
    final TokenCallback owner;

    LoginSuccessListener(TokenCallback tokenCallback) {
        this.owner = tokenCallback;
    }

    @Override
    public void call(Intent data) {
        String accessToken = data.getStringExtra("token");
        // The reply goes out before the broadcast; a missing extra makes getStringExtra return
        // null, and that null is used in both.
        owner.callback.onResponse(accessToken);
        Map<String, String> map = new HashMap<>();
        map.put("token", accessToken);
        BroadcastHub.getInstance().send("login_success.moment.taptap.action", map);
    }
}
