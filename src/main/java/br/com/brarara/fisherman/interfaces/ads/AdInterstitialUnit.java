package br.com.brarara.fisherman.interfaces.ads;

/**
 * Maps each interstitial ad slot, including a test slot, to the ad unit ID it loads; only SPLASH
 * has an identity check.
 */
public enum AdInterstitialUnit {
    TEST("ca-app-pub-3940256099942544/1033173712"),
    SPLASH("YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID"),
    COMPENSATION("YOUR_COMPENSATION_INTERSTITIAL_AD_UNIT_ID");

    public String unitId;

    AdInterstitialUnit(String unitId) {
        this.unitId = unitId;
    }

    public boolean isSplash() {
        return this == SPLASH;
    }
}
