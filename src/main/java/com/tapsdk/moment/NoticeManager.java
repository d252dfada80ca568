/*
 * Fetches the user's notice count from the feed reminder endpoint and reports it to one
 * NoticeListener. requestNotice builds the URL with an encoded X-UA query part and signs it into a
 * MAC authorization header from the access token. The fetch runs on an IO thread, and results
 * arrive on the main thread at NoticeSuccessCallback or NoticeErrorCallback. Those callbacks
 * update hasNotice and noticeCount. A call within 60 seconds of the last request answers from
 * these cached fields instead of going to the network.
 */
package com.tapsdk.moment;

import android.util.Base64;

import com.tds.common.net.ClientRegistry;
import com.tds.common.net.host.HostReplacer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import rx.schedulers.Schedulers;
import sdk.common.core.rx.android.schedulers.AndroidSchedulers;

public class NoticeManager {

    /**
     * Epoch seconds at which the last request was sent; the initial 0 lets the first call through.
     */
    private volatile long lastRequestTime = 0L;

    private static NoticeManager instance;

    NoticeListener listener;

    private NoticeManager(NoticeListener listener) {
        this.listener = listener;
    }

    /**
     * Written by the result callbacks on the main thread and read inside requestNotice, hence
     * volatile.
     */
    volatile boolean hasNotice = false;

    volatile int noticeCount = 0;

    public interface NoticeListener {

        void onNotice(String message);

        void onError(String msg);

    }

    /**
     * Returns the Base64 HMAC-SHA1 of value keyed with the secret's bytes in the default charset,
     * or null if the MAC cannot be computed; the caller then sends no authorization header.
     */
    private String hmacSha1(String value, String secret) {
        byte[] secretBytes = secret.getBytes();
        SecretKeySpec secretKey = new SecretKeySpec(secretBytes, "HmacSHA1");
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);
            byte[] result = mac.doFinal(value.getBytes("UTF-8"));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Builds a MAC authorization header signed with the token's mac key
    private String buildAuthorization(String url, AccessToken token) {
        String hostName;
        if (TapMoment.isCN) {
            hostName = "feed-cn.example";
        }else{
            hostName = "feed-global.example";
        }

        String nonce = MomentUtils.randomString(5);
        long ts = System.currentTimeMillis() / 1000;
        int portTls = 443;
        String tranPath = "GET";

        int startIndex = url.indexOf(hostName);
        String path = url.substring(startIndex + hostName.length());

        String id = token.kid;
        String macKey = token.mac_key;
        StringBuilder norm = new StringBuilder();

        // split into objects list
        List<String> objList = new ArrayList<>();
        objList.add(ts + "");
        objList.add(nonce);
        objList.add(tranPath);
        objList.add(path);
        objList.add(hostName);
        objList.add(portTls + "");
        objList.add("");

        // List.toString gives "[a, b, ...]". Stripping the brackets and turning ", " into newlines
        // gives ts, nonce, GET, path, host and 443, each on its own line. The trailing empty
        // element plus the appended newline end the text with "443\n\n".
        norm.append(objList.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(", ", "\n")).append("\n");
        String mac = hmacSha1(norm.toString(), macKey);

        if (mac != null) {
            String authorization =
                    "MAC id=\"" + id +
                            "\",ts=\"" + ts +
                            "\",nonce=\"" + nonce +
                            "\",mac=\"" + mac + "\"";
            return authorization;
        }
        return null;
    }

    /**
     * Only the first call creates the instance, so its listener is kept and listeners passed later
     * are ignored.
     */
    public static NoticeManager getInstance(NoticeListener listener) {
        if (instance == null) {
            instance = new NoticeManager(listener);
        }
        return instance;
    }

    // Requests at most once per 60 seconds; otherwise replies from the last result
    public synchronized void requestNotice(String clientId, AccessToken token) {
        // Without a listener there is nobody to report to, so no request is made and the throttle
        // clock is not touched.
        if (listener == null) {
            return;
        }

        long currentTime = System.currentTimeMillis() / 1000;

        // Example: a last request at 1000 s and a call at 1060 s give 60, which is not above 60,
        // so the cached answer is used; at 1061 s a new request goes out.
        if (currentTime - lastRequestTime > 60) {
            String userAgent = "";

            try {
                String prefix;

                if (TapMoment.isCN) {
                    prefix = "itkMoments";
                }else{
                    prefix = "itkMomentsIntl";
                }

                // The whole X-UA value is URL-encoded so its inner & and = stay inside one
                // parameter; if encoding fails the parameter is left out.
                userAgent = "&X-UA=" + URLEncoder.encode(
                        "V=" + "1"
                                + "&PN=" + prefix
                                + "&VN_CODE=" + BuildInfo.VERSION_CODE
                                + "&VN=" + BuildInfo.VERSION_NAME
                                + "&LANG=" + Locale.getDefault().getLanguage()
                                + "&LOC=" + Locale.getDefault().getCountry(),
                        "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String url;
            if (TapMoment.isCN) {
                url = HostReplacer.getInstance().replace(
                        "https://feed-cn.example/") +
                        "api/feed/v6/reminder-with-user?client_id=" + clientId + userAgent;
            }else{
                url = HostReplacer.getInstance().replace(
                        "https://feed-global.example/") +
                        "api/feed/v6/reminder-with-user?client_id=" + clientId + userAgent;
            }
            Map<String, String> headers = new HashMap<>();
            // The signature covers the final URL, so it has to be built after the X-UA part is
            // appended.
            String authorization = buildAuthorization(url, token);

            if (authorization != null) {
                headers.put("authorization",authorization);
            }
            HashMap<String, String> param = new HashMap<>();

            // The fetch runs on an IO thread and both callbacks run on the main thread, where they
            // update the cached fields.
            ClientRegistry.getInstance()
                    .getClient(TapMoment.SDK_NAME)
                    .fetchAsync(
                            new NoticeRequestCallback(this),
                            url,
                            param,
                            headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NoticeSuccessCallback(this), new NoticeErrorCallback(this));

            // The timestamp is set when the request is dispatched, not when it completes, so calls
            // while it is in flight get the older cached answer.
            lastRequestTime = currentTime;
        }else if (hasNotice) {
            // The cached count is reported again from the last successful response.
            listener.onNotice("" + noticeCount);
        }else{
            // No successful result is cached, or the last request failed, so an error is reported
            // instead.
            listener.onError("no data");
        }
    }

}
