/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members
 * the game calls. Every load succeeds and is reported later on the main looper.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A rewarded video. The reward of each ad unit comes from ad-units.properties, which stands for
 * the unit settings of the ad console; a unit it does not list fails to load.
 */
public class RewardedAd {

    static final int ERROR_CODE_NO_FILL = 3;
    private static final String TAG = "MobileAds";
    private static final Properties UNITS = new Properties();

    static {
        try (InputStream in = RewardedAd.class.getResourceAsStream("/ad-units.properties")) {
            UNITS.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final String adUnitId;
    private final RewardItem rewardItem;
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd(String adUnitId, RewardItem rewardItem) {
        this.adUnitId = adUnitId;
        this.rewardItem = rewardItem;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        String amount = UNITS.getProperty(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (amount == null) {
                LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No ad unit " + adUnitId);
                Log.i(TAG, "rewarded failed to load " + adUnitId + ": code " + error.getCode() + ", " + error.getMessage());
                callback.onAdFailedToLoad(error);
            } else {
                Log.i(TAG, "rewarded loaded " + adUnitId);
                callback.onAdLoaded(new RewardedAd(adUnitId, new RewardItem("reward", Integer.parseInt(amount.trim()))));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public RewardItem getRewardItem() {
        return rewardItem;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shown, the reward earned, then dismissed, each in its own turn of the main looper. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            Log.i(TAG, "rewarded shown " + adUnitId);
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
        handler.post(() -> {
            Log.i(TAG, "reward " + rewardItem.getAmount() + " " + adUnitId);
            listener.onUserEarnedReward(rewardItem);
        });
        handler.post(() -> {
            Log.i(TAG, "rewarded dismissed " + adUnitId);
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
