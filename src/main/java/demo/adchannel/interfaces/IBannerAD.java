/*
 * Banner ad contract: load, show with JSON data, expose state, then close and destroy.
 */
package demo.adchannel.interfaces;

import org.json.JSONObject;

public interface IBannerAD {

    void loadAd();

    void showAd(JSONObject data);

    String getId();

    int getLoadState();

    int getPlayState();

    boolean getWaitplay();

    void closeAd();

    void destroyAd();

}
