/*
 * Connects the shared BaseRewardVideo flow to a qq.e RewardVideoAD, with this object as the SDK's
 * listener. _loadstate goes from 0 to 1 in _load and to 2 on onADLoad, and it returns to 0 on
 * close, error or reward. showAd plays only at 2; otherwise it reports 'loading' to the script
 * and, from 0, starts a load. toShow runs when the SDK reports the ad exposed on screen, not when
 * a show is requested.
 */
package demo.adchannel.gdt;

import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import demo.adchannel.BaseRewardVideo;
import demo.sys.SysMgr;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通广告类
 */
public class GDTRewardVideo extends BaseRewardVideo implements RewardVideoADListener {
    private RewardVideoAD _GDTAD;

    public static GDTRewardVideo creator(AppActivity context, String id) {
        GDTRewardVideo ad = new GDTRewardVideo();
        ad.TAG = "GDTRewardVideo(" + id + "):";
        ad._context = context;
        ad._id = id;

        Log.d(ad.TAG, "--GDT-- GDTRewardVideocreator");
        // The SDK object is created once, bound to this listener, and reused for every load.
        ad._GDTAD = new RewardVideoAD(context, id, ad);

        return ad;
    }

    @Override
    protected void _load() {
        _loadstate = 1;
        _GDTAD.loadAD();
    }

    @Override
    protected void _show() {
        _GDTAD.showAD();
    }

    /**
     * Only state 0 starts a request; states 1 and 2 just log.
     */
    public void loadAd() {
        if (_loadstate == 0) {
            _load();
        } else if (_loadstate == 1) {
            Log.d(TAG, "--GDT-- 广告正在加载");
        } else if (_loadstate == 2) {
            Log.d(TAG, "--GDT-- 广告正在加载完成");
        }
    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onADClose() {
        // Back to 0 before adClose, whose new load then marks the request in flight.
        _loadstate = 0;
        adClose();
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onADLoad() {
        _loadstate = 2;
        Log.d(TAG, "--onADLoad-- onRewardVideoAdLoad");
    }

    @Override
    public void onADShow() {
        toShow();
    }

    @Override
    public void onError(AdError adError) {
        // Reports 'error' to the script and returns to 0, so a later loadAd or showAd loads again.
        _loadstate = 0;
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_Error('error')");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        adReward(_id);
        // The reward already clears the state, and a following onADClose sets 0 again, so either
        // way the next show needs a fresh load.
        _loadstate = 0;
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void showAd(JSONObject info) throws JSONException {
        if (_loadstate == 2) {
            _show();
        } else {
            // At 1 no second request is sent, but 'loading' is still reported.
            if (_loadstate == 0) {
                _load();
            }

            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_Error('loading')");
        }
    }
}
