/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
 * the game calls. Every load succeeds and is reported later on the main looper.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
