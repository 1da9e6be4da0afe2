/*
 * Loads an interstitial for a slot, then shows it and reports the outcome through a callback.
 */
package br.com.brarara.fisherman.interfaces.ads;

public interface IAdInterstitial {
    void loadInterstitial(AdInterstitialUnit type);

    void showInterstitial(AdInterstitialUnit type, IInterstitialCallback callback);
}
