/*
 * Supplies achievement account data from the shared UserSession. The token wraps the stored
 * sessionToken value, and the user info is a one-entry map with user_id set to the stored
 * objectId. Both read the session on each call, not when the provider is created.
 */
package com.tds.achievement.wrapper;

import com.tds.common.wrapper.UserSession;

import java.util.HashMap;
import java.util.Map;

import sdk.support.core.config.AccessToken;
import sdk.support.core.config.AccountProvider;
import rx.Observable;
import sdk.common.core.log.SdkLogger;

class AccessTokenProvider implements AccountProvider {
    final TDSAchievementServiceImpl service;

    AccessTokenProvider(TDSAchievementServiceImpl service) {
        this.service = service;
    }

    @Override
    public AccessToken getAccessToken() {
        SdkLogger.getInstance().debug("Achievement GetAccessToken");
        String token = UserSession.INSTANCE.getValue("sessionToken");
        return new AccessToken(token);
    }

    @Override
    public Observable<Map<String, String>> getUserInfo() {
        SdkLogger.getInstance().debug("Achievement getUserInfo");
        Map<String, String> map = new HashMap<>(1);
        map.put("user_id", UserSession.INSTANCE.getValue("objectId"));
        // Observable.just emits this single map and then completes.
        return Observable.just(map);
    }
}
