package com.tds.achievement;

import sdk.support.core.config.AccessToken;
import sdk.support.core.config.AccountProvider;

class AccountProviderImpl implements com.tds.common.net.d.b_2.TDSAccountProvider {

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
    public d.g.a.a.d_2<?> a() {
        AccessToken tds = provider.getAccessToken();
        if (null != tds) {
            return new d.g.a.a.a_2(manager.clientId, appKey, tds.token);
        } else {
            return null;
        }
    }
}
