/*
 * Combines rewarded, interstitial and banner ads with global controls: enabling ads, network
 * checks, initialization, a no-ads switch, and tracking which ad type is on display.
 */
package br.com.brarara.fisherman.interfaces.ads;

public interface IAdsController extends IAdReward, IAdInterstitial, IAdBanner {
    void setShowAds(boolean showAds);

    boolean isNetworkConnected(boolean showMessage);

    void adsInitializer();

    void noAds(boolean noAds);

    AdType getDisplay();

    void setDisplay(AdType display);

    boolean discardAd(AdType type);

    boolean isAdLoaded(AdType type, String id);

}
