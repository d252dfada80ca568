/*
 * Splash ad contract: show the ad with no data and report its id.
 */
package demo.adchannel.interfaces;

public interface ISplashAD {


    void showAd();

    String getId();

}
