package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GroMore's native ad loader (stubs/, no ad network): loads the asked number of ads
 * later on the main looper; a load without an ad unit id fails.
 */
public class GMUnifiedNativeAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        Log.i("GMUnifiedNativeAd", "loadAd " + adUnitId + " " + slot);
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> callback.onAdLoadedFail(new AdError(40001, "no ad unit id")));
            return;
        }
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new GMNativeAd(context, adUnitId, slot));
        }
        main.post(() -> callback.onAdLoaded(ads));
    }
}
