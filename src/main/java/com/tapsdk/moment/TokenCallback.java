/*
 * Handles the result of fetching a TapTap token for the notice flow. A valid token string is
 * parsed into an AccessToken and handed to TapMoment.sendNoticeRequest. A fetch error, a missing
 * token or client id, or unparsable JSON is reported as a notice-fetch failure.
 */
package com.tapsdk.moment;

import org.json.JSONException;

import com.tds.common.net.exception.ApiException;

final class TokenCallback implements TapTokenFetcher.GetTapTokenListener {

    @Override
    public void onError(ApiException exception) {
        TapMoment.tapMomentListener.onCallback(TapMoment.CALLBACK_CODE_GET_NOTICE_FAIL, exception.getMessage());
    }

    @Override
    public void onSuccess(String tokenString) {
        // The client id is checked together with the token so that no request is started without
        // it.
        if (tokenString == null || TapMoment.clientId == null) {
            TapMoment.tapMomentListener.onCallback(TapMoment.CALLBACK_CODE_GET_NOTICE_FAIL, "invalid token or clientId");
            return;
        }
        try {
            AccessToken token = new AccessToken(tokenString);
            TapMoment.sendNoticeRequest(token);
        } catch (JSONException e) {
            TapMoment.tapMomentListener.onCallback(TapMoment.CALLBACK_CODE_GET_NOTICE_FAIL, "invalid token");
        }
    }

}
