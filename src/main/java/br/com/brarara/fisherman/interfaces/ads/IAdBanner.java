/*
 * Loads banners and shows or hides the adaptive and medium forms separately.
 */
package br.com.brarara.fisherman.interfaces.ads;

public interface IAdBanner {
    void loadBanner();

    void showAdaptiveBanner();

    void hideAdaptiveBanner();

    void showMediumBanner();

    void hideMediumBanner();
}
