/*
 * Obtains a TapTap access token for a listener. When XdSdkReflector reports its SDK present, the
 * token is first requested through fetchTapToken; TapTokenInvokeHandler then reads it exactly as
 * the fallback does, by reflectively calling currentAccessToken on the TapLogin target. A
 * ReflectException reaches the listener as an ApiException with code 9999 and the exception's
 * message.
 */
package com.tapsdk.moment;

public class TapTokenFetcher {
    public void getTapToken(boolean withRefresh, final GetTapTokenListener listener) {
        if (XdSdkReflector.isXdSdkAvailable()) {
            requestTapToken(withRefresh, listener);
        } else {
            getCurrentToken(listener);
        }
    }

    public void requestTapToken(boolean withRefresh, final GetTapTokenListener listener) {
        XdSdkReflector.fetchTapToken(withRefresh, new TapTokenInvokeHandler(this, listener));
    }

    public void getCurrentToken(final GetTapTokenListener listener) {
        try {
            String token = (String) lib.tap.common.reflect.TapLoginFacade.getTarget("TapLogin")
                    .getInvoker("currentAccessToken")
                    .invoke();
            listener.onSuccess(token);
        } catch (app.reflect.ReflectException e) {
            e.printStackTrace();
            listener.onError(new com.tds.common.net.exception.ApiException(9999, e.getMessage(), null));
        }
    }

    public interface GetTapTokenListener {
        void onSuccess(String token);

        void onError(com.tds.common.net.exception.ApiException error);
    }
}
