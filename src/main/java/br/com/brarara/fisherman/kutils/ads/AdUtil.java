/*
 * Builds AdMob ad requests; in test mode it first registers a fixed list of device IDs as test
 * devices through the global MobileAds configuration.
 */
package br.com.brarara.fisherman.kutils.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class AdUtil {
    static String tSamsung9 = "YOUR_TEST_DEVICE_ID_1",
            tSamsung = "YOUR_TEST_DEVICE_ID_2",
            cSamsung = "YOUR_TEST_DEVICE_ID_2",
            cLenovo = "YOUR_TEST_DEVICE_ID_3",
            cBlue = "YOUR_TEST_DEVICE_ID_4";

    public static AdRequest buildRequest(boolean forTest) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (forTest) {
            // setRequestConfiguration sets global state, so these test devices stay registered for
            // later requests, including ones built with forTest false.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList(cLenovo, cBlue, cSamsung, tSamsung, tSamsung9)).build());
        }
        return builder.build();
    }

    /**
     * The private constructor blocks instantiation, since the class only offers static helpers.
     */
    private AdUtil() {
    }
}
