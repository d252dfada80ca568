/*
 * Supplies authorization for achievement API requests by combining the manager's client id, a
 * fixed client token and the account provider's current access token. Each call reads the token
 * again, so a token change shows up on the next request.
 */
package com.tds.achievement;

import com.tds.common.net.interceptor.AuthInterceptor;

import sdk.support.core.config.AccessToken;
import sdk.support.core.config.AccountProvider;

class AccountProviderImpl implements AuthInterceptor.TDSAccountProvider {

    final AchievementImpl manager;
    final AccountProvider provider;
    final String clientToken;

    AccountProviderImpl(
            AchievementImpl manager, AccountProvider provider, String clientToken) {
        this.manager = manager;
        this.provider = provider;
        this.clientToken = clientToken;
    }

    @Override
    public AuthInterceptor.Authorization getAuthorization() {
        // With no access token the method returns null instead of an Authorization holding a null
        // token.
        AccessToken accessToken = provider.getAccessToken();
        if (null != accessToken) {
            return new AuthInterceptor.Authorization(manager.clientId, clientToken, accessToken.token);
        } else {
            return null;
        }
    }
}
