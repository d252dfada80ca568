/*
 * Loads a splash ad for one code id, shows it in ViewMgr's splash container and reports to the
 * JavaScript side how it ended. creator builds the ad, attaches the lifecycle listener, and
 * prepares the slot and network request info once. Each showAd then starts a load with them. A
 * successful load clears the container and shows the ad in it, while load failure, timeout, show
 * failure, skip and dismiss each call jsbridge_onSplashAd_End with their own argument.
 */
package demo.adchannel.gromore;

import android.app.Activity;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.library.utils.systemMgr;

import demo.adchannel.interfaces.ISplashAD;
import demo.sys.SysMgr;
import demo.view.ViewMgr;

public class GMSplashAdver implements ISplashAD {
    private Activity _context;
    private String _id;
    private String TAG;
    private GMSplashAd _ad;
    private GMAdSlotSplash _adslot;
    private GMNetworkRequestInfo gmNetworkRequestInfo;
    /**
     * mSplashAdListener is already set when creator attaches it, because field initialisers run
     * during construction, before this factory body continues.
     */
    public static GMSplashAdver creator(Activity context, String codeId){
        GMSplashAdver channel =new GMSplashAdver();
        channel.TAG="GMSplashAdver("+codeId+"):";
        channel._context=context;
        channel._id=codeId;
        channel._ad  = new GMSplashAd(context, channel._id);
        channel._ad.setAdSplashListener(channel.mSplashAdListener);
        // The image size follows the screen size. A load that takes longer than the 3000 ms limit
        // ends in onAdLoadTimeout, which reports 'overtime'.
        channel._adslot  = new GMAdSlotSplash.Builder()
                .setImageAdSize(systemMgr.getScreenWidth(),systemMgr.getScreenHeight())//splash图片的宽和高
                .setSplashPreLoad(true)//开屏是否开启预加载 true表示开启预加载
                .setMuted(false)//false表示开启有声
                .setVolume(1.0f)//注意范围在0-1之间 设置音量大小0-1f
                .setTimeOut(3000)//设置开屏广告加载超时时长限制
                .setSplashButtonType(1)//设置跳过按钮的样式
                .setDownloadType(1)//设置下载类型
                .build();
        channel.gmNetworkRequestInfo = new GdtNetworkRequestInfo("YOUR_GDT_APP_ID","YOUR_GDT_SPLASH_CODE_ID");
        return channel;
    }

    @Override
    public String getId() {
        return this._id;
    }
    @Override
    public void showAd() {
        shoLoge(TAG,"showSplash--showAd");
        // Every call starts a new load on the same ad object and slot; the ad is shown only from
        // the load-success callback.
        this._ad.loadAd(_adslot,gmNetworkRequestInfo,gmSplashAdLoadCallback);
    }
    private void shoLoge(String tag,String txt){
    }
    GMSplashAdListener mSplashAdListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            shoLoge(TAG,"showSplash--onAdClicked");
        }
        @Override
        public void onAdShow() {
            shoLoge(TAG,"showSplash--onAdShow");
        }
        @Override
        public void onAdShowFail(AdError adError) {
            shoLoge(TAG,"showSplash--onAdShowFail");
            SysMgr.getInst().runJS("jsbridge_onSplashAd_End('showError')");
        }
        @Override
        public void onAdSkip() {
            // Skip and dismiss both empty the splash container before reporting, while a show
            // failure reports without touching it.
            shoLoge(TAG,"showSplash--onAdSkip");
            ViewMgr.getInst().getSplashContainer().removeAllViews();
            SysMgr.getInst().runJS("jsbridge_onSplashAd_End('skip')");

        }
        @Override
        public void onAdDismiss() {
            shoLoge(TAG,"showSplash--onAdDismiss");
            ViewMgr.getInst().getSplashContainer().removeAllViews();
            SysMgr.getInst().runJS("jsbridge_onSplashAd_End('Dismiss')");
        }
    };
    GMSplashAdLoadCallback gmSplashAdLoadCallback = new GMSplashAdLoadCallback() {
        @Override
        public void onSplashAdLoadSuccess() {
            // Clearing first leaves the splash as the container's only content.
            ViewMgr.getInst().getSplashContainer().removeAllViews();
            _ad.showAd(ViewMgr.getInst().getSplashContainer());
        }

        @Override
        public void onSplashAdLoadFail(AdError adError) {
            shoLoge(TAG,"showSplash--开屏广告加载失败"+adError.code + ", " + adError.message);
            SysMgr.getInst().runJS("jsbridge_onSplashAd_End('error')");
        }
        @Override
        public void onAdLoadTimeout() {
            SysMgr.getInst().runJS("jsbridge_onSplashAd_End('overtime')");
        }
    };
}
