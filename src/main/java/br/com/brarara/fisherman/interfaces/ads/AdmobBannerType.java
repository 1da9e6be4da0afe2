/*
 * Lists banner sizes from standard to adaptive, with checks for the medium rectangle, adaptive and
 * larger variants.
 */
package br.com.brarara.fisherman.interfaces.ads;

public enum AdmobBannerType {
    BANNER, LARGER_BANNER, MEDIUM_RECTANGLE, ADAPTIVE;

    public boolean isMediumRectangle() {
        return this == MEDIUM_RECTANGLE;
    }

    public boolean isAdaptive() {
        return this == ADAPTIVE;
    }

    public boolean isLarge() {
        return this == LARGER_BANNER;
    }
}
