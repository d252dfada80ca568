package com.taptap.sdk.tracker.event;

/**
 * Stand-in for the TapTap sign-in SDK's event of an authorization page being opened
 * ("taptap", "webview" or "cloud_play").
 */
public class AuthorizationOpenEvent {
    final String authorizationType;

    AuthorizationOpenEvent(String authorizationType) {
        this.authorizationType = authorizationType;
    }

    public String getAuthorizationType() {
        return authorizationType;
    }
}
