package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GroMore's reward video (stubs/, no ad network). Callbacks come later on the main
 * looper, in a real SDK's order: load, then cached; show, then shown, reward verified, completed,
 * closed. A load without an ad unit id fails; a show before a load has finished fails.
 */
public class GMRewardAd {
    private static final String TAG = "GMRewardAd";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        Log.i(TAG, "loadAd " + adUnitId + " " + slot);
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadInfos.add("failed: no ad unit id");
            main.post(() -> callback.onRewardVideoLoadFail(new AdError(40001, "no ad unit id")));
            return;
        }
        main.post(() -> {
            ready = true;
            loadInfos.add("loaded " + adUnitId);
            callback.onRewardVideoAdLoad();
        });
        main.post(callback::onRewardVideoCached);
    }

    public boolean isReady() {
        return ready;
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        Log.i(TAG, "showRewardAd " + adUnitId + " ready=" + ready);
        GMRewardedAdListener l = listener;
        if (!ready) {
            main.post(() -> l.onRewardedAdShowFail(new AdError(40002, "ad not loaded")));
            return;
        }
        ready = false;
        main.post(l::onRewardedAdShow);
        main.post(() -> l.onRewardVerify(new RewardItem() {}));
        main.post(l::onVideoComplete);
        main.post(l::onRewardedAdClosed);
    }
}
