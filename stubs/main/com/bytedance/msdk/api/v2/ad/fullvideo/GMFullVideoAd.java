package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * Stand-in for GroMore's full-screen video (stubs/, no ad network). Callbacks come later on the
 * main looper: load, then cached; show, then shown, completed, closed. A load without an ad unit
 * id fails; a show before a load has finished fails.
 */
public class GMFullVideoAd {
    private static final String TAG = "GMFullVideoAd";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMFullVideoAdListener listener;
    private boolean ready;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        Log.i(TAG, "loadAd " + adUnitId + " " + slot);
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> callback.onFullVideoLoadFail(new AdError(40001, "no ad unit id")));
            return;
        }
        main.post(() -> {
            ready = true;
            callback.onFullVideoAdLoad();
        });
        main.post(callback::onFullVideoCached);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        Log.i(TAG, "showFullAd " + adUnitId + " ready=" + ready);
        GMFullVideoAdListener l = listener;
        if (!ready) {
            main.post(() -> l.onFullVideoAdShowFail(new AdError(40002, "ad not loaded")));
            return;
        }
        ready = false;
        main.post(l::onFullVideoAdShow);
        main.post(l::onVideoComplete);
        main.post(() -> {
            Log.i(TAG, "closed " + adUnitId);
            l.onFullVideoAdClosed();
        });
    }
}
