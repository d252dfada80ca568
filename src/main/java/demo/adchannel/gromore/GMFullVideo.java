/*
 * Loads a full-screen video ad for one placement id and plays it as soon as its material is
 * cached, so one showAd call both loads and shows. _loadstate stays 1 from the start of a load
 * until a load or show failure, a video error, a skip or a close sets it back to 0; while it is 1,
 * further showAd calls do nothing. The logging and toast helpers have empty bodies, so their calls
 * produce no output.
 */
package demo.adchannel.gromore;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import demo.adchannel.BaseFullVideo;

import org.json.JSONObject;

public class GMFullVideo extends BaseFullVideo {

    private GMFullVideoAd _ad;
    private GMAdSlotFullVideo _adslot;

    private GMFullVideoAdLoadCallback gmFullVideoAdLoadCallback = new GMFullVideoAdLoadCallback() {

        /**
         * 视频广告物料缓存成功后回调，随即展示广告
         */
        @Override
        public void onFullVideoCached() {
            shoLoge(TAG,"onFullVideoCached  ....缓存成功！");
            showToast("全屏视频素材缓存成功！");

            // The play listener is attached before showFullAd so its fail, close, error and skip
            // callbacks can reset _loadstate.
            _ad.setFullVideoAdListener(mTTFullVideoAdListener);
            // Playback starts from this cache callback rather than from _show, which only issues
            // the load.
            _ad.showFullAd(_context);

        }

        @Override
        public void onFullVideoLoadFail(@NonNull AdError adError) {
            shoLoge(TAG,"GMFullVideo ....全屏加载失败！");
            showToast("请先加载广告失败：code=" + adError.code + ",msg=" + adError.message);

            _loadstate = 0;
        }

        @Override
        public void onFullVideoAdLoad() {
            shoLoge(TAG,"GMFullVideo ....加载成功！");
            showToast("全屏加载成功！");
        }

    };


    /**
     * 视频广告播放过程的监听
     */
    private GMFullVideoAdListener mTTFullVideoAdListener = new GMFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            showToast("全屏show");
            shoLoge(TAG, "onFullVideoCached  onFullVideoAdShow");

        }

        @Override
        public void onFullVideoAdShowFail(AdError errorInfo) {
            showToast("全屏showFail");
            shoLoge(TAG, "onFullVideoCached  onFullVideoAdShowFail");

            _loadstate = 0;
        }

        @Override
        public void onFullVideoAdClick() {
            showToast("全屏click");
            shoLoge(TAG, "onFullVideoCached  onFullVideoAdClick");

        }

        @Override
        public void onFullVideoAdClosed() {
            showToast("全屏close");
            shoLoge(TAG, "onFullVideoCached  onFullVideoAdClosed");

            // Closing returns to 0 so the next showAd loads a new ad; a video that completes stays
            // at 1 until it is closed.
            _loadstate = 0;
        }

        @Override
        public void onVideoComplete() {
            showToast("全屏播放完成");
            shoLoge(TAG, "onFullVideoCached  onVideoComplete");

        }

        @Override
        public void onVideoError() {
            showToast("全屏播放出错");
            shoLoge(TAG, "onFullVideoCached  onVideoError");

            _loadstate = 0;
        }

        @Override
        public void onSkippedVideo() {
            showToast("全屏跳过");
            shoLoge(TAG, "onFullVideoCached  onSkippedVideo");

            // A skip also frees the ad for a new load, just as a close does.
            _loadstate = 0;
        }
    };

    public static GMFullVideo creator(Activity context,String id){
        GMFullVideo ad = new GMFullVideo();
        ad.TAG = "GMFullVideoAd" + "(" + id +")";
        ad._id = id;
        ad._context = context;
        ad.shoLoge(ad.TAG,"GMFullVideo creator");

        return ad;
    }

    @Override
    protected void _load() {
        //创建全屏广告请求参数AdSlot
        _loadstate = 1;
        // A new GMFullVideoAd is made for each load, replacing the one from the previous play.
        _ad = new GMFullVideoAd(_context, _id);
        _adslot = new GMAdSlotFullVideo.Builder()
                .setUserID("user123")//用户id
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .build();

        _ad.loadAd(_adslot, gmFullVideoAdLoadCallback);
    }

    @Override
    protected void _show() {
        // Only an idle ad loads; with _loadstate 1 a load or play is already under way and the
        // call is ignored.
        if(_loadstate == 0){
            this._load();
        }
    }

    @Override
    public void showAd(JSONObject info) {
        this._show();
    }

    private void shoLoge(String tag,String txt){
    }

    private void showToast(String txt){
    }

    public void GMFullVideo(){

    }

}
