/*
 * Routes ad requests from the Cocos2d-x JavaScript side to per-placement ad objects, and reports
 * failures back through SysMgr.runJS. One lazily created manager keeps four caches, one per ad
 * kind, keyed by channel + "_" + id, so each placement is created once and reused by later load
 * and show calls. Only the ADChannelDef.GM channel has a creator; any other channel yields null
 * and takes the failure path. Init stores the activity and starts the mediation SDK, while
 * openBrowser works on its own through the main-thread handler.
 */
package demo.adchannel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import demo.adchannel.def.ADChannelDef;
import demo.adchannel.gromore.GMExpressAd;
import demo.adchannel.gromore.GMFullVideo;
import demo.adchannel.gromore.GMRewardVideo;
import demo.adchannel.gromore.GMSplashAdver;
import demo.adchannel.interfaces.IExpressAD;
import demo.adchannel.interfaces.IFullScreenAD;
import demo.adchannel.interfaces.IRewardAD;
import demo.adchannel.interfaces.ISplashAD;
import demo.sys.SysMgr;
import java.util.HashMap;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AdChannelMgr {
    private static String TAG = "AdChannelMgr";

    private static AdChannelMgr _inst;
    /**
     * Bound to the main looper, so work posted here, as in openBrowser, runs on the UI thread
     * whichever thread made the call.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Key format example: channel "A" with id "123" gives "A_123", so the same id under two
     * channels gets two separate entries.
     */
    private HashMap<String, ISplashAD> _splashADMap = new HashMap<>();
    private HashMap<String, IRewardAD> _rewardADMap = new HashMap<>();
    private HashMap<String, IFullScreenAD> _fullADMap = new HashMap<>();
    private HashMap<String, IExpressAD> _expressADMap = new HashMap<>();

    private Activity _activity;

    /**
     * Creates the manager on first use and returns that same instance on every later call.
     */
    public static AdChannelMgr getInst() {
        if (_inst == null) {
            _inst = new AdChannelMgr();
        }
        return _inst;
    }

    /**
     * Keeps the activity and starts the mediation SDK with a fixed app configuration; the ad
     * creators below pass AppActivity.Inst, not this stored activity.
     */
    public void Init(Activity activity){
        _activity = activity;
        Log.e(TAG,"初始化聚合_SDK");

        GMAdConfig config = new GMAdConfig.Builder()
                        .setAppId("YOUR_GROMORE_APP_ID")
                        .setAppName("合成地标")
                        .build();
        GMMediationAdSdk.initialize(_activity, config);
    }

    /**
     * Returns the cached ad for channel + "_" + id, creating one only for the GM channel; a null
     * result is not cached, so a later call with an unknown channel tries again and gets null
     * again.
     */
    private IExpressAD _getOrCreatorExpressAD(String id, String channel) {
        String apiId = channel + "_" + id;
        IExpressAD ad = _expressADMap.get(apiId);
        if (ad == null) {
            if (channel.equals(ADChannelDef.GM)) {
                ad = GMExpressAd.creator(AppActivity.Inst, id);
            }
            if (ad != null) {
                _expressADMap.put(apiId, ad);
            }
        }
        return ad;
    }

    //加载原生广告
    public void loadExpressAd(String id, String channel) {

        // Only makes sure the ad object exists; no load request starts here, and GMExpressAd's
        // creator does not load either, so loading begins when showAd runs.
        IExpressAD ad = this._getOrCreatorExpressAD(id, channel);

        if (ad == null) {
            Log.e(TAG, "loadExpressAd->创建信息流失败 channel:" + channel + " id:" + id);
            SysMgr.getInst().runJS("jsbridge_loadExpressAd('fail')");
            return;
        }
    }

    public void showExpressAd(JSONObject info) throws JSONException {
        // getString throws JSONException when id or channel is missing, and that propagates to the
        // caller before any ad is looked up.
        String id = info.getString("id");
        String channel = info.getString("channel");
        IExpressAD ad = this._getOrCreatorExpressAD(id, channel);
        if (ad == null) {
            Log.e(TAG, "showExpressAd->创建信息流失败 channel:" + channel + " id:" + id);
            // A show failure reuses the load callback name, so the JS side sees the same 'fail'
            // signal for both.
            SysMgr.getInst().runJS("jsbridge_loadExpressAd('fail')");
            return;
        }
        // The first argument is passed as 0; GMExpressAd.showAd does not read it.
        ad.showAd(0,info);
    }

    public void closeExpressAd(String id, String channel){
        Log.d(TAG, "GMExpressAd -- closeExpressAd");
        if(id != ""){
            IExpressAD ad = _expressADMap.get(id);
            if (ad != null) {
                _expressADMap.get(id).closeAd();
            }
        }
        // Every cached express ad is closed here whatever id is given, so each call ends up
        // closing all of them.
        for (String key: _expressADMap.keySet() ) {
            _expressADMap.get(key).closeAd();
        }
    }

    /**
     * Same lookup-or-create rule as the express cache, for splash ads; unknown channels are not
     * cached.
     */
    private ISplashAD _getOrCreatorSplashAD(String id,String channel){
        String apiId = channel + "_" + id;
        ISplashAD ad = this._splashADMap.get(apiId);
        if(ad == null){
            if(channel.equals(ADChannelDef.GM)){
                ad = GMSplashAdver.creator(AppActivity.Inst,id);
            }
            if(ad != null){
                this._splashADMap.put(apiId,ad);
            }
        }
        return ad;
    }

    public void showSplashAd(String id,String channel){
        ISplashAD ad = this._getOrCreatorSplashAD(id, channel);
        if(ad == null){
            Log.e(TAG, "showSplash ->创建开屏失败 channel:" + channel + " id:" + id);
            return;
        }
        ad.showAd();
    }

    /**
     * Same lookup-or-create rule for full-screen video ads; a null creation result leaves the map
     * unchanged.
     */
    private IFullScreenAD _getOrCreatorFullAD(String id,String channel){
        String apiId = channel+"_"+id;
        IFullScreenAD ad = this._fullADMap.get(apiId);
        if(ad == null){
            if(channel.equals(ADChannelDef.GM)){
                ad = GMFullVideo.creator(AppActivity.Inst,id);
            }
            if(ad != null){
                this._fullADMap.put(apiId,ad);
            }
        }
        return ad;
    }

    public void loadFullScreenVideo(String id, String channel) {
        IFullScreenAD ad = this._getOrCreatorFullAD(id, channel);
        if (ad == null) {
            Log.e(TAG, "loadFullScreenVideo->创建全屏视频失败 channel:" + channel + " id:" + id);
            // The callback name carries the placement id, e.g. id "946" calls
            // jsbridge_loadFullScreenVideoBack_946('fail'), so each placement needs its own JS
            // handler.
            SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_" + id + "('fail')");
            return;
        }
    }

    public void showFullScreenVideo(JSONObject info) throws JSONException {
        String id = info.getString("id");
        String channel = info.getString("channel");
        IFullScreenAD ad = this._getOrCreatorFullAD(id, channel);
        if (ad == null) {
            Log.e(TAG, "showFullScreenVideo->创建全屏视频失败 channel:" + channel + " id:" + id);
            // Show failures use the shared jsbridge_showFullScreenVideoBack name with 'error', not
            // an id-specific name.
            SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack('error')");
            return;
        }
        ad.showAd(info);
    }

  /**
   * Same lookup-or-create rule for reward video ads, with the cache key logged on each call.
   */
  private IRewardAD _getOrCreatorRewardAD(String id,String channel){
      String apiId = channel + "_" + id;
      IRewardAD ad = this._rewardADMap.get(apiId);
      Log.e(TAG,"======================================>"+apiId);
      if(ad==null){
          if(channel.equals(ADChannelDef.GM)) {
              ad = GMRewardVideo.creator(AppActivity.Inst, id);
          }
          if(ad != null){
              this._rewardADMap.put(apiId,ad);
          }
     }
     return ad;
  }

    public void loadRewardVideoAd(String id, String channel) {
        IRewardAD ad = this._getOrCreatorRewardAD(id, channel);
        if (ad == null) {
            Log.e(TAG, "loadRewardVideoAd->创建视频失败 channel:" + channel + " id:" + id);
            // As with full-screen video, the id is part of the function name, e.g. id "946" gives
            // jsbridge_loadRewardVideoBack_946('fail').
            SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_" + id + "('fail')");
            return;
        }
    }

    public void showRewardedVideoAd(JSONObject info) throws JSONException {
        Log.e(TAG, "showRewardedVideoAd->视频:");
        String id = info.getString("id");
        String channel = info.getString("channel");
        IRewardAD ad = this._getOrCreatorRewardAD(id, channel);
        if (ad == null) {
            Log.e(TAG, "showRewardedVideoAd->创建视频失败 channel:" + channel + " id:" + id);
            // Unlike the other show paths, a failed creation here only logs and sends nothing back
            // to JS.
            return;
        }
        ad.showAd(info);
    }

    //打开系统浏览器
    public static void openBrowser(final String url) {
        // The work is posted, so openBrowser returns at once and the chooser opens later on the UI
        // thread.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"测试浏览器");
                Log.e(TAG, "url:" + url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);

                // resolveActivity returns null when no installed app handles ACTION_VIEW for this
                // Uri; then nothing is started and the case is only logged.
                if (intent.resolveActivity(AppActivity.Inst.getPackageManager()) != null) {
                    ComponentName componentName = intent.resolveActivity(AppActivity.Inst.getPackageManager());
                    //打印Log   ComponentName到底是什么
                    Log.d(TAG, "tester = " + componentName.getClassName());
                    // Wrapped in a chooser so the user picks the app even when a default browser
                    // is set.
                    AppActivity.Inst.startActivity(Intent.createChooser(intent,"请选择浏览器"));
                } else {
                    Log.d(TAG,"测试浏览器22");
                }
            }
        });
    }
}
