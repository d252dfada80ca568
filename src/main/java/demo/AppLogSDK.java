/*
 * Wraps the AppLog analytics library behind a lazily created singleton. init and initBehavior each
 * configure and start reporting under their own app id, using the channel taken from JSBridge. The
 * other methods report registration, purchase and named events, and forward the pause and resume
 * of AppActivity.Inst.
 */
package demo;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import org.cocos2dx.javascript.AppActivity;

public class AppLogSDK {


    private static String TAG = "AppLogSDK";

    private String channel = "";
    private String appId ="";

    private static AppLogSDK _inst = null;

    public static AppLogSDK getInst(){
        if(_inst == null){
            _inst = new AppLogSDK();
        }
        return _inst;
    }

    /**
     * The channel is read only once, here. A channel set later through JSBridge reaches this
     * object only if the object did not exist yet; jsbridge_setChannel sets the channel before its
     * first getInst call on this class.
     */
    public AppLogSDK(){
        appId = "YOUR_APPLOG_APP_ID";
        channel = JSBridge.getInst().HumeSDK_channel;
    }


    /**
     * 初始化
     */
    public void init() {
        Log.e(TAG,"init--appId=>"+appId+"   channel==>"+channel);
        InitConfig config = new InitConfig(appId, channel);// 初始化通用参数配置
        config.setUriConfig(0);// 配置上报数据地址
        config.setLogger(((message, throwable) -> Log.e(TAG, "AppLog=>: " + message, throwable)));// SDK自身运行日志接口，方便调试
        config.setEnablePlay(true);// 打开游戏启动和游戏关闭的日活数据监控
        config.setAbEnable(true);
        config.setAutoStart(true);// 初始化完成立即启动数据上报
        AppLog.init(AppActivity.Inst, config);// 完成通用参数初始化
    }

    public void initBehavior(){
        Log.e(TAG,"initBehavior");
        InitConfig config = new InitConfig("YOUR_BEHAVIOR_APP_ID", channel);// 初始化通用参数配置
        config.setUriConfig(0);// 配置上报数据地址
        // This is set on AppLog itself before init, not on the config object like the other
        // options.
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);// 初始化完成立即启动数据上报
        AppLog.init(AppActivity.Inst, config);// 完成通用参数初始化
    }

    /**
     * 注册
     */
    public void register(){
        Log.e(TAG,"注册2");
        GameReportHelper.onEventRegister("wechat", true);// 注册事件上报
    }

    /**
     * 金额
     */
    public void purchase(){
        Log.e(TAG,"支付2");
        // Every argument is fixed, so each call reports the same purchase whatever the game
        // actually sold.
        GameReportHelper.onEventPurchase("gift", "flower", "008", 1, "wechat", "¥", true, 1);// 付费事件上报
    }


    /**
     * 事件
     */
    public void sendEvent(String event){
        Log.e(TAG,"事件");
        AppLog.onEventV3(event);
    }

    public void onResume(){
        AppLog.onResume(AppActivity.Inst);
    }

    public void onPause(){
        AppLog.onPause(AppActivity.Inst);
    }
}
