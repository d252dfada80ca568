/*
 * Loads and shows one native feed ad for a single placement id through the mediation SDK, handing
 * each loaded ad to the shared MyAdapter. _loadstate goes from 0 to 1 when _load starts and to 2
 * when an ad arrives but is not shown. _waitplay is set by showAd and cleared by closeAd, and
 * decides whether an arriving ad is shown at once or kept in MyAD for the next show. closeAd tells
 * MyAdapter to close and drops MyAD.
 */
package demo.adchannel.gromore;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import demo.adchannel.BaseExpressAd;
import demo.adchannel.gromore.Adapter.MyAdapter;
import java.util.List;

import org.json.JSONObject;

public class GMExpressAd extends BaseExpressAd {

    private GMUnifiedNativeAd _ad;
    /**
     * The most recently loaded ad; null before the first load and after closeAd.
     */
    private GMNativeAd MyAD;
    private GMNativeAdLoadCallback gmNativeAdLoadCallback = new GMNativeAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull List<GMNativeAd> list) {
            shoLoge("GMExpressAd", "加载成功 :" + list.size());

            // Only the first ad is kept; the slot below asks for a single ad with setAdCount(1).
            MyAD = list.get(0);
            Log.e("GMExpressAd","广告--来源"+MyAD.getSource());
            if(_waitplay){
                MyAdapter.getInst().getView(MyAD);
            }
            // An ad displayed here is used, as in _show, so the next show loads again.
            _loadstate = _waitplay ? 0 : 2;
        }

        @Override
        public void onAdLoadedFail(@NonNull AdError adError) {
                // Back to 0 so the next show starts a new load; nothing is reported to JS.
                _loadstate = 0;
            shoLoge(TAG, "GMExpressAd load feed ad error : " + adError.code + ", " + adError.message);
        }
    };

    /**
     * Only sets fields; no request is made until _show runs.
     */
    public static GMExpressAd creator(Activity context, String id) {
        GMExpressAd ad = new GMExpressAd();
        ad.TAG = "GMExpressAd" + "(" + id + ")";
        ad._context = context;
        ad._id = id;
        ad.shoLoge(ad.TAG,"GMExpressAd creator");
        return ad;
    }

    @Override
    protected void _load() {
        shoLoge(TAG,"GMExpressAd _load");
        _loadstate = 1;
        _ad = new GMUnifiedNativeAd(_context, _id);
        // The logo area is 100 by 50 dp converted to pixels and pinned to the top.
        int width = (int) UIUtils.dip2Px(_context, 100f);
        int height = (int) UIUtils.dip2Px(_context, 50f);
        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
        GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(logoLp);
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
            .setGMAdSlotGDTOption(builder.build())
            .setAdStyleType(1)//原生广告样式
            .setImageAdSize(UIUtils.getScreenWidth(_context),150)
            .setAdCount(1)
            .build();

        _ad.loadAd(adSlotNative, gmNativeAdLoadCallback);
    }

    @Override
    protected void _show() {
        shoLoge(TAG,"GMExpressAd _show");
        // With state 0 a load starts and sets state 1, so the state 2 branch cannot also run in
        // this call; with state 1 nothing happens here, and onAdLoaded shows the ad because
        // _waitplay is set.
        if (_loadstate == 0) {
            this._load();
        }
        if(_loadstate == 2){
            // A cached ad is used only once; if closeAd already dropped MyAD, a new load starts
            // instead, and its result is shown because _waitplay is still true.
            _loadstate = 0;

            if(MyAD != null){
                MyAdapter.getInst().getView(MyAD);
            }else{
                _load();
            }
        }
    }

    @Override
    public void showAd(int time,JSONObject info) {
        _waitplay = true;
        shoLoge(TAG,"GMExpressAd showAd"+_loadstate);
        _show();

    }

    @Override
    public void closeAd(){
        // Cleared first, so a load that finishes after the close is cached with state 2 instead of
        // shown.
        _waitplay = false;
        if(MyAD != null){
            shoLoge(TAG,"GMExpressAd -- closeMyAD");
            MyAdapter.getInst().close();
            MyAD = null;
        }
    }

    private void shoLoge(String tag, String txt) {
    }
}
