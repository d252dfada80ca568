/*
 * Keeps a process-wide set of ErrorListeners, keyed by string, that ApiClient.execute notifies for
 * every non-success response. It also offers checkAuth, which detects a listed error inside a JSON
 * reply. All state lives in one lazily created singleton reached through static methods.
 */
package com.tds.common.net;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.tds.common.net.listener.ErrorListener;

public class ApiErrorHandler {
    private HashMap<String, ErrorListener> listeners;
  
    public interface CheckAuthCallback {
        void onAccessDenied(String data);
    }
    private static class Holder {
        private static final ApiErrorHandler instance = new ApiErrorHandler();
    }

    public static ApiErrorHandler getInstance() {
        return Holder.instance;
    }

    /**
     * Creates the map on first use, so every static method sees the same instance.
     */
    private static HashMap<String, ErrorListener> getListeners() {
        if (getInstance().listeners == null) {
            getInstance().listeners = new HashMap<>();
        }
        return getInstance().listeners;
    }

    private ApiErrorHandler() {
    }

    public static void addListener(String key, ErrorListener listener) {
        // A null listener or an empty key is ignored; reusing a key replaces the earlier listener.
        if (listener != null && !TextUtils.isEmpty(key)) {
            getListeners().put(key, listener);
        }
    }

    public static void removeListener(String key) {
        getListeners().remove(key);
    }

    public static void notifyListeners(int code, String url, String body) {
        if (getListeners().size() > 0) {
            // Every registered listener is called, in HashMap iteration order, which is
            // unspecified.
            for (ErrorListener listener : getListeners().values()) {
                listener.onError(code, url, body);
            }
        }
    }

  

    /**
     * 通用授权校验
     */
    public static void checkAuth(String response, CheckAuthCallback callback) {
        checkAuth(response, callback, "access_denied");
    }

    /**
     * Fires the callback at most once, and only when "success" is false or absent and data.error
     * matches one of errors ignoring case. For example, success false with error "ACCESS_DENIED"
     * matches the default "access_denied". A data object without "error", or a response that is
     * not JSON, is caught and printed with no callback.
     */
    public static void checkAuth(String response, CheckAuthCallback callback, String... errors) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.optBoolean("success", false)) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    String error = data.getString("error");
                    for (String deniedError : errors) {
                        if (TextUtils.equals(deniedError.toLowerCase(), error.toLowerCase())) {
                            // 无权访问
                            if (callback != null) {
                                callback.onAccessDenied(data.toString());
                            }
                            return;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
