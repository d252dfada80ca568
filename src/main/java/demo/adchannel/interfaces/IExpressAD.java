/*
 * Express ad contract, like the banner one except that showAd also takes a width.
 */
package demo.adchannel.interfaces;

import org.json.JSONObject;

public interface IExpressAD {
    void loadAd();
    void showAd(int width ,JSONObject info);
    String getId();
    
    int getLoadState();
    int getPlayState();
    boolean getWaitplay();

    void closeAd();
    void destroyAd();
}
