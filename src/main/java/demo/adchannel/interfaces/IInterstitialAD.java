/*
 * Interstitial ad contract: load, show with JSON data, expose id and states, then close and
 * destroy.
 */
package demo.adchannel.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface IInterstitialAD {

    void loadAd();

    void showAd(JSONObject data) throws JSONException;

    String getId();

    int getLoadState();

    int getPlayState();

    boolean getWaitplay();

    void closeAd();

    void destroyAd();

}
