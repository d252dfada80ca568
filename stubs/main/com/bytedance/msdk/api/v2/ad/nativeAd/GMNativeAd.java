package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Stand-in for one GroMore native ad (stubs/, no ad network). An express ad renders as a plain
 * coloured View: render() reports render success with the slot's size, then shown, later on the
 * main looper.
 */
public class GMNativeAd {
    private static final String TAG = "GMNativeAd";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adUnitId;
    private final GMAdSlotNative slot;
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Context context, String adUnitId, GMAdSlotNative slot) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.slot = slot;
    }

    public String getSource() {
        return "stand-in";
    }

    public int getAdImageMode() {
        return 3;
    }

    public boolean isExpressAd() {
        return slot.adStyleType == 1;
    }

    public boolean hasDislike() {
        return true;
    }

    /**
     * Ignores the callback, so no dislike event ever fires in this stub.
     */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        Log.i(TAG, "setDislikeCallback " + adUnitId);
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
        Log.i(TAG, "setVideoListener " + adUnitId);
    }

    public View getExpressView() {
        return expressView;
    }

    /**
     * Draws a plain coloured View, not the network's template ad, and always reports success;
     * onRenderFail never fires here.
     */
    public void render() {
        Log.i(TAG, "render " + adUnitId);
        GMNativeExpressAdListener l = listener;
        expressView = new View(context);
        expressView.setBackgroundColor(Color.rgb(255, 200, 0));
        main.post(() -> l.onRenderSuccess(slot.width, slot.height));
        main.post(l::onAdShow);
    }

    public void destroy() {
        Log.i(TAG, "destroy " + adUnitId);
        expressView = null;
    }
}
