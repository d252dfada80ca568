package com.tds.achievement;

import com.tds.common.net.interceptor.AuthInterceptor;

import sdk.support.core.config.AccessToken;
import sdk.support.core.config.AccountProvider;

class AccountProviderImpl implements AuthInterceptor.TDSAccountProvider {

    final AchievementImpl manager;
    final AccountProvider provider;
    final String appKey;

    AccountProviderImpl(
            AchievementImpl mgr, AccountProvider provider, String clientId) {
        manager = mgr;
        this.provider = provider;
        appKey = clientId;
    }

    @Override
    public AuthInterceptor.Authorization getAuthorization() {
        AccessToken tds = provider.getAccessToken();
        if (null != tds) {
            return new AuthInterceptor.Authorization(manager.clientId, appKey, tds.token);
        } else {
            return null;
        }
    }
}
