package sdk.support.core.config;

import java.util.Map;

import rx.Observable;

/** Tells an SDK part who is signed in: the session's access token and the user's info ("user_id"). */
public interface AccountProvider {
    AccessToken getAccessToken();

    Observable<Map<String, String>> getUserInfo();
}
