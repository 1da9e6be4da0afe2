/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
 * the game calls. Every load succeeds and is reported later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/** A banner of the ad size that reports its load to the listener and, once loaded, shows a plain colour. */
public class AdView extends FrameLayout {

    private static final String TAG = "MobileAds";

    private AdListener adListener;
    private String adUnitId;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            setBackgroundColor(Color.rgb(255, 200, 40));
            Log.i(TAG, "banner loaded " + adUnitId);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
