package com.tapsdk.moment;

public class TapTokenFetcher {
    /**
     * When XdSdkReflector reports availability, the token is fetched first, with optional refresh.
     * Otherwise the current TapLogin token is read directly.
     */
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

    /**
     * Reads TapLogin.currentAccessToken by reflection. A reflection failure becomes ApiException
     * code 9999 rather than a thrown exception.
     */
    public void getCurrentToken(final GetTapTokenListener listener) {
        try {
            String token = (String) tds.support.core.reflect.ReflectHelper.forClass("TapLogin")
                    .invoke("currentAccessToken")
                    .get();
            listener.onSuccess(token);
        } catch (app.reflect.ReflectException e) {
            e.printStackTrace();
            listener.onError(new tds.support.core.net.error.ApiException(9999, e.getMessage()));
        }
    }

    public interface GetTapTokenListener {
        void onSuccess(String token);

        void onError(tds.support.core.net.error.ApiException error);
    }
}
