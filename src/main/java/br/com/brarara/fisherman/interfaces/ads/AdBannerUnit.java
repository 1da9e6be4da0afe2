/*
 * Names each banner ad slot and the ad unit ID it requests, with identity checks that tell which
 * slot a value is.
 */
package br.com.brarara.fisherman.interfaces.ads;

public enum AdBannerUnit {
    TEST("YOUR_BANNER_AD_UNIT_ID"),
    ADAPTIVE("YOUR_ADAPTIVE_BANNER_AD_UNIT_ID"),
    MEDIUM("YOUR_MEDIUM_BANNER_AD_UNIT_ID");


    public String unitId;

    AdBannerUnit(String unitId) {
        this.unitId = unitId;
    }

    public boolean isTest() {
        return this == TEST;
    }

    public boolean isAdaptive() {
        return this == ADAPTIVE;
    }

    public boolean isMedium() {
        return this == MEDIUM;
    }

}
