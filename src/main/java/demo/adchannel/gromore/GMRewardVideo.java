/*
 * Loads and plays rewarded video ads for one code id and reports the outcome to the JavaScript
 * side through SysMgr.runJS. showAd marks a pending play and then shows at once if the ad is
 * loaded, starts a load if idle, or waits while a load runs so that the cache callback serves the
 * play. _show attaches the shared reward listener before each play. That listener resets the load
 * state and turns close, verify, failure and error events into jsbridge calls. isPlay, set by
 * reward verification, decides whether a close is reported as a reward or a skip.
 */
package demo.adchannel.gromore;

import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import demo.adchannel.BaseRewardVideo;
import demo.sys.SysMgr;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward video channel for one code id. `_loadstate` goes from 0 to 1 in loadAd, to 2 on the load
 * or cache callback, and back to 0 after load failure, close, reward, show failure or video error.
 */
public class GMRewardVideo extends BaseRewardVideo {
    /**
     * Cleared by every showAd and set only by onRewardVerify; the delayed close report reads it to
     * choose between 'reward' and 'skipped'.
     */
    private boolean isPlay = false;
    private GMRewardAd _ad;
    /**
     * Factory that fills in the inherited TAG, context and id; no ad object exists until the first
     * load.
     */
    public static GMRewardVideo creator(AppActivity context, String codeId){
        GMRewardVideo channel =new GMRewardVideo();
        channel.TAG="GMRewardVideo("+codeId+"):";
        channel._context=context;
        channel._id=codeId;
        channel.shoLoge(channel.TAG,"GMRewardVideo creator");
        return channel;
    }
    @Override
    protected void _load(){
        shoLoge(TAG,"GMRewardVideo _load");
        // Each load builds a fresh GMRewardAd in place of the previous one, so _show plays the
        // result of the latest load.
        _ad = new GMRewardAd(_context, _id);
        // Requests a muted, zero-volume, portrait ad rendered on a SurfaceView.
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setUserID("user123")
                .setUseSurfaceView(true)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .build();
        _ad.loadAd(
            adSlotRewardVideo,
                new GMRewardedAdLoadCallback(){
                    @Override
                    public void onRewardVideoAdLoad() {
                        // Marks the ad loaded but does not serve a pending play; that waits for
                        // onRewardVideoCached, unless a new showAd call finds state 2 first.
                        _loadstate =2;
                        shoLoge(TAG,"GMRewardVideo _load RewardVideo ad success !"+_ad.isReady());
                        if (_ad != null) {
                            Log.d(TAG, "reward ad loadinfos: " + _ad.getAdLoadInfoList());
                        }
                    }
                    @Override
                    public void onRewardVideoCached() {
                        shoLoge(TAG,"GMRewardVideo 缓存成功"+_ad.isReady());
                        _loadstate =2;
                        // A showAd made while the load was running left _waitplay set, so playback
                        // starts as soon as the video is cached.
                        if(_waitplay){
                            _show();
                        }

                    }
                    @Override
                    public void onRewardVideoLoadFail(AdError adError) {
                        // Returning to idle means the next showAd starts a new load instead of
                        // waiting on this one.
                        _loadstate =0;
                        shoLoge(TAG,"GMRewardVideo _load RewardVideo ad error : " + adError.code + ", " + adError.message);
                        if (_ad != null) {
                            Log.d(TAG, "reward ad loadinfos: " + _ad.getAdLoadInfoList());
                        }
                    }
                }
            );
    }
    @Override
    protected void _show(){
        shoLoge(TAG,"_show"+_id);
        // The pending show is served here, so onRewardVideoCached does not show it again.
        _waitplay=false;
        toShow();
        if(_ad!=null){
            _ad.setRewardAdListener(mTTRewardedAdListener);
            _ad.showRewardAd(_context);
        }
    }
    @Override
    public void loadAd(){
        // State 1 is set before the load starts, so a showAd arriving meanwhile neither shows nor
        // starts a second load.
        _loadstate =1;
        _load();
    }
    @Override
    public void showAd(JSONObject message)throws JSONException{
        shoLoge(TAG,"GMRewardVideo  showAd"+message);
        _waitplay=true;
        isPlay=false;
        // Both checks run in order: state 2 shows now, and state 0 starts a load that the cache
        // callback will finish. State 1 matches neither, because the running load will serve the
        // pending play. _show leaves the state at 2, so the second check cannot fire as well.
        if(_loadstate ==2){
            _show();
        }
        if(_loadstate ==0){
            loadAd();
        }
    }
    /**
     * One listener instance is shared by all plays of this channel and re-attached in each _show.
     */
    private GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack('start')");
            shoLoge(TAG,"GMRewardVideo  激励onRewardedAdShow");

        }
        @Override
        public void onRewardedAdShowFail(AdError adError) {
            // With a null error the report still goes out, using code 0 and an empty message.
            int errCode = 0;
            String errMsg = "";
            if (adError != null) {
                errCode = adError.thirdSdkErrorCode;
                errMsg = adError.thirdSdkErrorMessage;
            }
            _loadstate =0;
            shoLoge(TAG, "GMRewardVideo, errCode: " + errCode + ", errMsg: " + errMsg);
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_Error('error')");
        }
        @Override
        public void onRewardClick() {
            shoLoge(TAG,"GMRewardVideo  onRewardClick");
        }
        @Override
        public void onRewardedAdClosed() {
            // The state is reset at close, so a showAd made in the next 300 ms keeps its load.
            _waitplay =false;
            _loadstate =0;
            // The result is reported 300 ms after close, on the Timer's own thread, which then
            // ends. It is 'reward' or 'skipped' depending on isPlay at that moment, so an
            // onRewardVerify arriving within that window still counts.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    shoLoge(TAG,"GMRewardVideo  onRewardedAdClosed");
                    if(isPlay){
                        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack('reward')");
                    }else{
                        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack('skipped')");
                    }
                    timer.cancel();
                }
            },300);
        }
        @Override
        public void onVideoComplete() {
            shoLoge(TAG,"GMRewardVideo  onVideoComplete");
        }
        @Override
        public void onVideoError() {
            // A playback error clears the load so the next showAd loads again. It reports 'error'
            // through the same bridge call that carries the normal play result.
            _loadstate =0;
            shoLoge(TAG,"GMRewardVideo  onVideoError");
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack('error')");
        }
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // Only records state; the JavaScript side learns of the reward later, from the timer
            // started in onRewardedAdClosed.
            isPlay=true;
            _loadstate =0;
            shoLoge(TAG,"onRewardVerify");
        }
        @Override
        public void onSkippedVideo() {
        }
    };
    private void shoLoge(String tag,String txt){

    }
}
