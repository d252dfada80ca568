package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Stand-in for GroMore's splash ad (stubs/, no ad network). Loaded later on the main looper; shown
 * as a plain coloured View in the given container, then dismissed when its 5 seconds have run on
 * the main looper's clock. A load without an ad unit id fails.
 */
public class GMSplashAd {
    private static final String TAG = "GMSplashAd";
    private static final long SHOW_MS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        Log.i(TAG, "loadAd " + adUnitId + " " + slot + " fallback " + fallback);
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> callback.onSplashAdLoadFail(new AdError(40001, "no ad unit id")));
            return;
        }
        main.post(callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        Log.i(TAG, "showAd " + adUnitId + " in " + container);
        GMSplashAdListener l = listener;
        View splash = new View(activity);
        splash.setBackgroundColor(Color.rgb(0, 120, 255));
        container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(l::onAdShow);
        main.postDelayed(l::onAdDismiss, SHOW_MS);
    }
}
