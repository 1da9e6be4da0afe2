/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
 * the game calls. Every load succeeds and is reported later on the main looper.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
