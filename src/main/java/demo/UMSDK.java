/*
 * Starts the analytics library under the channel taken from JSBridge and forwards named events,
 * with optional parameters given as a JSON object. init first requests the device's OAID
 * asynchronously, then pre-initialises and initialises the library and switches page collection to
 * automatic. UMOAID stays empty until the callback delivers a value.
 */
package demo;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class UMSDK {
    private static final String TAG = "UMSDK";

    private static UMSDK _inst = null;
    /**
     * Written from the OAID callback, possibly after init has returned; anything reading it before
     * then sees an empty string.
     */
    public static String UMOAID = "";

    public static UMSDK getInst(){
        if(_inst == null){
            _inst = new UMSDK();
        }
        return _inst;
    }

    public static  String _umKey = "YOUR_UMENG_APP_KEY";


    /**
     * The first JSBridge.getInst call here may refresh the channel from HumeSDK. After that the
     * field no longer matches CHANNEL, so all three uses see the same value.
     */
    public void init(){
        Log.e("initUM", JSBridge.getInst().HumeSDK_channel);
        getUMOaid();
        UMConfigure.setLogEnabled(true); //友盟Log日志打印开关
        UMConfigure.preInit(AppActivity.Inst, _umKey, JSBridge.getInst().HumeSDK_channel);
        UMConfigure.init(AppActivity.Inst, _umKey, JSBridge.getInst().HumeSDK_channel, UMConfigure.DEVICE_TYPE_PHONE, null); //UMConfigure.DEVICE_TYPE_PHONE代表手机
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); //设置统计页面，友盟自动为我们统计页面
    }


    public void getUMOaid(){
        UMConfigure.getOaid(AppActivity.Inst,new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Log.i("mob", "oaid" + oaid);//得到oaid
                UMOAID = oaid;
            }
        });
    }

    public void sendEventObject(String keyStr,String keyValueStr){
        showLoge("sendEventObject:"+keyStr);
        // An empty keyValueStr records the bare event.
        if(keyValueStr.length()<=0){
            showLoge("sendEventObject:没得参数");
            MobclickAgent.onEvent(AppActivity.Inst, keyStr);
        }else{
            showLoge("sendEventObject:有参数");
            try {
                Map<String, String> myMap = new HashMap<>();
                JSONObject jsonobj=new JSONObject(keyValueStr);
                Iterator<String> it = jsonobj.keys();
                while(it.hasNext()){
                    String key = it.next();
                    // getString converts non-string values to text, so {"level":3} becomes the map
                    // entry level -> "3".
                    String value = jsonobj.getString(key);
                    showLoge("key=>  "+key+"|| value=>"+value);
                    myMap.put(key, value);
                }
                showLoge("myMap.size()=>"+myMap.size());
                MobclickAgent.onEvent(AppActivity.Inst, keyStr, myMap);
            }catch (JSONException e) {
                // On a parse error no event is recorded at all, not even the bare one.
                e.printStackTrace();
                showLoge("getJSONobj:解析错误");
                showLoge("getJSONobj error=>  " + e );
            }
        }
    }


    public void showLoge(String str){
        Log.e(TAG,str);
    }
}
