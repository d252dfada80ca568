/*
 * Collects static entry points that take plain values or JSON text and route them to the
 * analytics, TapTap, ad and system managers. A lazily created singleton holds the context and the
 * channel name. The channel starts as CHANNEL and can be replaced by jsbridge_setChannel, which
 * then initialises UMSDK and both AppLogSDK configurations in that order; getInst refreshes it
 * from HumeSDK. Ad calls are posted to the main looper, parse their JSON there, and log bad input
 * instead of throwing. preInit must run before anything reads _context, and AppActivity.Inst must
 * be set before getInst.
 */
package demo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;

import demo.adchannel.AdChannelMgr;
import demo.sys.SysMgr;
import demo.taptap.TapTapSDK;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    private static String TAG = "JSBridge";


    private static JSBridge _inst;

    /**
     * Bound to the main looper, so every posted ad call runs on the main thread whatever thread
     * invoked the bridge. The bridge method returns before the ad manager is called.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static JSBridge getInst(){
        if(_inst == null){
            _inst = new JSBridge();
        }
        // The comparison is on object identity. While the field still holds the very string stored
        // in CHANNEL, a non-empty channel from HumeSDK replaces it. Because jsbridge_setChannel
        // makes the two identical again, a non-empty HumeSDK channel wins over the set name at the
        // next getInst call, including the calls made inside UMSDK.init.
        if(_inst.HumeSDK_channel== CHANNEL && HumeSDK.getChannel(AppActivity.Inst).length() >0){
            _inst.HumeSDK_channel = HumeSDK.getChannel(AppActivity.Inst);
        }
        return _inst;
    }

    public AppActivity _context;
    public String HumeSDK_channel = CHANNEL;//渠道名称

    /**
     * Static and reassigned by jsbridge_setChannel; getInst compares the instance field against it
     * by reference.
     */
    public static String CHANNEL = "CHANNEL_ON";
    /**
     * Must run before jsbridge_statusBarHeight, which reads _context through getInst.
     */
    public void preInit(AppActivity context) {
        _context = context;
    }



    /**
     * Uses _inst directly rather than getInst, so the singleton must already exist. UMSDK is
     * initialised first, then AppLog with the main id, then AppLog with the behaviour id.
     * AppLogSDK captures its channel when it is first created, so this is where it picks up the
     * name if it has not been created before.
     */
    public static void jsbridge_setChannel(String name){
        Log.e("JSBridge  AppLogSDK","设置渠道:"+name);
        JSBridge.CHANNEL = name;
        _inst.HumeSDK_channel = JSBridge.CHANNEL;
        UMSDK.getInst().init();
        AppLogSDK.getInst().init();
        AppLogSDK.getInst().initBehavior();

    }

    /**
     * A malformed message, or one without uid, throws JSONException to the caller instead of being
     * logged like the ad calls.
     */
    public static void jsbridge_customAntiAddiction(String message) throws JSONException {
        Log.e(TAG,"login===>  jsbridge_customAntiAddiction"+message);
        JSONObject msgJsonObj = new JSONObject(message);
        String uid = msgJsonObj.getString("uid");
        TapTapSDK.getInst().customAntiAddiction(uid);
    }

    public static String getChannel(){
        return getInst().HumeSDK_channel;
    }


    public static void JSBridge_Vibrator(int nVal)
    {
        // Zero and negative durations are ignored.
        if(nVal > 0)
        {
            SysMgr.getInst().vibrator(nVal);
        }
    }

    /**
     * An empty keyValueStr sends the event without parameters; see UMSDK.sendEventObject.
     */
    public static void JSBridge_sendEventObject(String keyStr,String keyValueStr){
        Log.d(TAG, "JSBridge_sendEventObject");
        UMSDK.getInst().sendEventObject(keyStr,keyValueStr);
    }

    public static void JSBridge_onEventRegister(){
        Log.d(TAG, "JSBridge_onEventRegister");
        AppLogSDK.getInst().register();
    }


    public static void JSBridge_onEventPurchase(){
        Log.d(TAG, "JSBridge_onEventPurchase");
        AppLogSDK.getInst().purchase();
    }

    public static void jsbridege_sendShowMain(){
        Log.e("AppLogSDK", "jsbridge关键行为 -- 进入主界面");
        AppLogSDK.getInst().sendEvent("SHOW_MAIN_INTERFACE");
    }

    /**
     * Reads the platform status_bar_height dimension through _context, so preInit must have run.
     */
    public static int jsbridge_statusBarHeight(){
        Log.d(TAG, "jsbridge_statusBarHeight->  ");
        int statusBarHeight1 = -1;
        //获取 status_bar_height 资源的 ID
        int resourceId = getInst()._context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, which leaves the -1 fallback in
        // place.
        if (resourceId > 0) {
            //根据资源 ID 获取响应的尺寸值
            statusBarHeight1 = getInst()._context.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d(TAG, "状态栏-方法1:" + statusBarHeight1);
        // In dp, cut to a whole number: 75 px at density 3 gives 25, and the -1 fallback gives 0.
        // Callers cannot tell a missing resource from a very small bar.
        return (int) (statusBarHeight1 / getInst()._context.getResources().getDisplayMetrics().density);
    }




    /**
     * TapTap
     */
    public static void jsbridge_openTapTap(){
        Log.e(TAG,"jsbridge_openTapTap->打开TapTap评论:");
        TapTapSDK.getInst().openTapTap();
    }

    public static void jsbridge_taptapAttemptLogin(){
        TapTapSDK.getInst().taptapAttemptLogin();
    }

    /**
     * Expects JSON with a channel field. Only "taptap" starts a login; any other value does
     * nothing, and a missing field is logged.
     */
    public static void jsbridge_platformLogin(String dataStr){
        Log.e(TAG,"jsbridge_openTapTap->登录:");
        try {
            JSONObject msgJsonObj = new JSONObject(dataStr);
            String channel = msgJsonObj.getString("channel");
            if(channel.equals("taptap")) {
                TapTapSDK.getInst().loginTapTap();
            }
        }catch (JSONException e) {
            Log.e(TAG, "oneKeyShare message error  " + e);
        }
    }

    public static void jsbridge_openTapTapDetails(){
        Log.e(TAG,"jsbridge_openTapTapDetails->打开TapTap详情页:");
        TapTapSDK.getInst().openTapTapDetails();
    }

    /**
     * The whole parsed object goes to the ad manager, so its fields are read there; only malformed
     * JSON is caught here.
     */
    public static void jsbridge_showExpressAd(String data) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "jsbridge_showExpressAd "+data);
                try {
                    JSONObject msgJsonObj = new JSONObject(data);
                    AdChannelMgr.getInst().showExpressAd(msgJsonObj);
                } catch (JSONException e) {
                    Log.e(TAG, "oneKeyShare message error  " + e);
                }
            }
        });
    }

    public static void jsbridge_loadExpressAd(String data) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "loadExpressAd "+data);
                try {
                    JSONObject msgJsonObj = new JSONObject(data);
                    // getString throws when id or channel is missing, so such a request is logged
                    // and nothing is loaded.
                    AdChannelMgr.getInst().loadExpressAd(msgJsonObj.getString("id"),msgJsonObj.getString("channel"));
                } catch (JSONException e) {
                    Log.e(TAG, "oneKeyShare message error  " + e);
                }
            }
        });
    }

    public static void jsbridge_closeexpressad(String data) {
        Log.d(TAG, "GMExpressAd -- jsbridge_closeexpressad:"+data);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GMExpressAd -- jsbridge_closeexpressad");
                try {
                    JSONObject msgJsonObj = new JSONObject(data);
                    Log.d(TAG, "GMExpressAd -- jsbridge_closeexpressad==>"+msgJsonObj.toString());
                    // isNull is true both for an absent key and for JSON null. In either case both
                    // empty strings are passed, even if the other field is present.
                    if(msgJsonObj.isNull("id") || msgJsonObj.isNull("channel")){
                        AdChannelMgr.getInst().closeExpressAd("","");
                    }else{
                        AdChannelMgr.getInst().closeExpressAd(msgJsonObj.getString("id"),msgJsonObj.getString("channel"));
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "GMExpressAd message error  " + e);
                }
            }
        });
    }

    public static void jsbridge_loadFullScreenVideo(String data) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "loadFullScreenVideo "+data);
                try {
                    JSONObject msgJsonObj = new JSONObject(data);
                    AdChannelMgr.getInst().loadFullScreenVideo(msgJsonObj.getString("id"),msgJsonObj.getString("channel"));
                } catch (JSONException e) {
                    Log.e(TAG, "oneKeyShare message error  " + e);
                }
            }
        });
    }

    public static void jsbridge_showFullScreenVideo(String data) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "showFullScreenVideo");
                try {
                    JSONObject msgJsonObj = new JSONObject(data);
                    // As with the express ad, the manager receives the full object rather than
                    // extracted fields.
                    AdChannelMgr.getInst().showFullScreenVideo(msgJsonObj);
                } catch (JSONException e) {
                    Log.e(TAG, "oneKeyShare message error  " + e);
                }
            }
        });
    }

    public static void jsbridge_showSplash(String data) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "showSplash: " + data);
                try {
                    JSONObject msgJsonObj = new JSONObject(data);
                    AdChannelMgr.getInst().showSplashAd(msgJsonObj.getString("id"), msgJsonObj.getString("channel"));
                } catch (JSONException e) {
                    Log.e(TAG, "showSplash message error  " + e);
                }
            }
        });
    }

    public static void jsbridge_loadRewardVideo(String data) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "loadrewardvideoad:" + data);

                try {
                    JSONObject msgJsonObj = new JSONObject(data);
                    // Same contract as loadExpressAd: both id and channel are required, or the
                    // request is only logged.
                    AdChannelMgr.getInst().loadRewardVideoAd(msgJsonObj.getString("id"), msgJsonObj.getString("channel"));
                } catch (JSONException e) {
                    Log.e(TAG, "oneKeyShare message error  " + e);
                }
            }
        });
    }

    public static void jsbridge_showRewardVideo(String data) {
        // This is logged before posting, so it appears even if the posted call later fails to
        // parse.
        Log.e(TAG,"jsbridge_showRewardVideo->视频:");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "showRewardVideo" + data);
                try {
                    JSONObject msgJsonObj = new JSONObject(data);
                    // The show call passes the whole object, while the load call extracts only id
                    // and channel.
                    AdChannelMgr.getInst().showRewardedVideoAd(msgJsonObj);
                } catch (JSONException e) {
                    Log.e(TAG, "oneKeyShare message error  " + e);
                }
            }
        });
    }
}
