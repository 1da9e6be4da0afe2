package br.com.brarara.fisherman.interfaces.ads;

/**
 * Notified when an interstitial shows, fails or closes.
 */
public interface IInterstitialCallback {
    void onShow();

    void onFailed();

    void onClose();
}
