package com.tds.common.net.interceptor;

import com.tds.common.net.NetClient;

import java.io.IOException;

/**
 * Signs each request for the signed-in user: the provider's credentials go into the "Authorization"
 * header. Without a signed-in user the request goes out unsigned.
 */
public class AuthInterceptor implements NetClient.Interceptor {
    private final TDSAccountProvider provider;

    public AuthInterceptor(TDSAccountProvider provider) {
        this.provider = provider;
    }

    @Override
    public NetClient.Response intercept(Chain chain) throws IOException {
        Authorization authorization = provider.getAuthorization();
        if (authorization == null) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("Authorization", authorization.toHeader()).build());
    }

    /** Gives the credentials of the signed-in user, or null when nobody is signed in. */
    public interface TDSAccountProvider {
        Authorization getAuthorization();
    }

    /** A game client's id and token with the user's session token. */
    public static class Authorization {
        final String clientId;
        final String clientToken;
        final String sessionToken;

        public Authorization(String clientId, String clientToken, String sessionToken) {
            this.clientId = clientId;
            this.clientToken = clientToken;
            this.sessionToken = sessionToken;
        }

        String toHeader() {
            return "TDS client_id=" + clientId + ",client_token=" + clientToken + ",session_token=" + sessionToken;
        }
    }
}
