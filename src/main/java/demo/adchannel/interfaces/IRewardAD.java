/*
 * Reward ad contract: load, show with JSON data, and expose id, load and play state, with no close
 * or destroy.
 */
package demo.adchannel.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface IRewardAD {

    void loadAd();

    void showAd(JSONObject data) throws JSONException;

    String getId();

    int getLoadState();

    int getPlayState();

    boolean getWaitplay();

}
