package com.taptap.sdk.tracker.event;

/**
 * Stand-in for the TapTap sign-in SDK's event of an authorization page being left
 * ("taptap", "webview" or "cloud_play").
 */
public class AuthorizationBackEvent {
    final String authorizationType;

    AuthorizationBackEvent(String authorizationType) {
        this.authorizationType = authorizationType;
    }

    public String getAuthorizationType() {
        return authorizationType;
    }
}
