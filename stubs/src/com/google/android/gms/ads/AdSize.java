/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
 * the game calls. Every load succeeds and is reported later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Sizes in dp. */
public class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner across the given width: 50 dp high on phones, up to 90 dp on wide screens. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 8)));
    }

    public int getHeight() {
        return height;
    }
}
