/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
 * the game calls. Every load succeeds and is reported later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    private MobileAds() {
    }

    /** Nothing to set up: the stand-in serves its ads at once. */
    public static void initialize(Context context) {
    }

    /** The stand-in's ads play no sound. */
    public static void setAppVolume(float volume) {
    }

    /** The stand-in serves every device alike; it logs the test devices it is given. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.i("MobileAds", "test devices " + configuration.testDeviceIds);
    }
}
