/*
 * Connects the shared BaseRewardVideo flow to the openadsdk reward-video SDK, and this object acts
 * as the SDK's listener for both loading and playback. creator builds the ad slot and the native
 * loader, and _load sends the request. A single _loadstate goes from 0 to 1 when a load is
 * requested, to 2 when the video is cached, and back to 0 on close or error. showAd plays only at
 * 2. Otherwise it reports 'loading' to the script bridge, and from 0 it also starts a load. A
 * verified reward is passed on through adReward.
 */
package demo.adchannel.csj;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import demo.adchannel.BaseRewardVideo;
import demo.sys.SysMgr;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿山甲广告类
 */
public class CSJRewardVideo extends BaseRewardVideo implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Built once in creator and reused for every load request.
     */
    private AdSlot _adslot;
    private boolean isEnd;
    /**
     * Set by onRewardVideoAdLoad; while it is null, _show does nothing.
     */
    private TTRewardVideoAd _ad;
    private TTAdNative _mTTAdNative;  // 穿山甲广告管理

    public static CSJRewardVideo creator(AppActivity context, String id) {
        CSJRewardVideo ad = new CSJRewardVideo();
        ad.TAG = "CSJRewardVideo(" + id + "):";
        ad._context = context;
        ad._id = id;
        // The image size and orientation are passed to the SDK unchanged, and every later load
        // reuses this same slot.
        ad._adslot = new AdSlot.Builder().setCodeId(id).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setUserID("").setOrientation(1).build();
        ad._mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        ad._initState();

        return ad;
    }


    @Override
    protected void _load() {
        Log.d(TAG, "_load");
        // Marked in flight before the request, so loadAd and showAd start no second request until
        // a callback resets the state.
        _loadstate = 1;
        _mTTAdNative.loadRewardVideoAd(_adslot, this);
    }

    @Override
    protected void _show() {
        Log.d(TAG, "_show" + _id);
        toShow();
        if (null != _ad) {
            //在获取到广告后展示
            _ad.setRewardAdInteractionListener(this);
            _ad.showRewardVideoAd(_context);
        }
    }

    @Override
    public void loadAd() {
        Log.d(TAG, "loadAd");
        // State 1 also falls through with no action, because only 0 starts a load.
        if (_loadstate == 2) {
            return;
        } else if (_loadstate == 0) {
            _load();
        }

    }

    @Override
    public void onAdClose() {
        Log.i(TAG, "onAdClose");
        // Back to 0 before adClose, whose new load then marks the request in flight.
        _loadstate = 0;
        adClose();
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.i(TAG, "onAdVideoBarClick");
    }

    @Override
    public void onError(int code, String message) {
        Log.i(TAG, "onError:" + message);

        // Going back to 0 lets the next loadAd or showAd request again.
        _loadstate = 0;
        if (_waitplay) {
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int i, String s, int i2, String s2) {
        Log.i(TAG, "onReward");
        // Only a verified reward reaches adReward; other callbacks are ignored.
        if (rewardVerify) {
            isEnd = true;
            adReward(_id);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        Log.d(TAG, "--onADLoad-- onRewardVideoAdLoad");
        // Storing the ad does not make it playable; showAd waits for onRewardVideoCached to set
        // state 2.
        _ad = ttRewardVideoAd;
    }

    @Override
    public void onRewardVideoCached() {
        Log.i(TAG, "onRewardVideoCached");
        _loadstate = 2;
    }

    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

    }

    @Override
    public void onSkippedVideo() {
        Log.d(TAG, "onSkippedVideo");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.i(TAG, "onVideoError");
        // A playback error leaves _loadstate unchanged, so only onAdClose or onError resets it.
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_Error('error')");
    }


    @Override
    public void showAd(JSONObject info) throws JSONException {
        Log.d(TAG, "showAd" + info);
        _info = info;
        // Example: a call during loading (1) reports 'loading' with no new request, while a call
        // at 0 reports 'loading' and starts one, so the script has to call again later.
        if (_loadstate == 2) {
            _show();
        } else if (_loadstate == 1) {
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_Error('loading')");
        } else if (_loadstate == 0) {
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_Error('loading')");
            _load();
        }
    }
}
