package com.tds.achievement;

class AccountProviderImpl implements com.tds.common.net.d.b_2.TDSAccountProvider {

    final AchievementImpl manager;
    final d.g.a.c.b_2 provider;
    final String appKey;

    AccountProviderImpl(
            AchievementImpl mgr, d.g.a.c.b_2 provider, String clientId) {
        manager = mgr;
        this.provider = provider;
        appKey = clientId;
    }

    @Override
    public d.g.a.a.d_2<?> a() {
        d.g.a.c.a_2 tds = provider.a();
        if (null != tds) {
            return new d.g.a.a.a_2(manager.clientId, appKey, tds.b);
        } else {
            return null;
        }
    }
}
