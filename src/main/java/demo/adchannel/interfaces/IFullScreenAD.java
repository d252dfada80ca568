/*
 * Full-screen ad contract: load, show with JSON data that may throw JSONException, and expose id,
 * load and play state.
 */
package demo.adchannel.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏广告接口
 */
public interface IFullScreenAD {
    /**
     * 加载广告
     */
    void loadAd();

    /**
     * 展现广告
     */
    void showAd(JSONObject data) throws JSONException;
    String getId();

    int getLoadState();
    int getPlayState();
    boolean getWaitplay();
}
