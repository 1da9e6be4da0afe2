/*
 * Manages AdMob ads for one Android activity: two banner views, rewarded videos and interstitials,
 * with loaded full-screen ads cached in maps keyed by ad unit id. Load methods post work to the UI
 * thread, their SDK callbacks fill the maps, and the show methods take an ad out of its map, show
 * it and report through the caller's callback. Shared counters steer the display field: repeated
 * load failures alternate it, discarded rewards switch it to interstitial, and every fourth
 * dismissed interstitial switches it to reward. The views built in the constructor have no unit id
 * or listener, so createBannerAdaptive and createBannerMedium replace them before the show methods
 * are used.
 */
package br.com.brarara.fisherman.kutils.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import br.com.brarara.fisherman.R;
import br.com.brarara.fisherman.common.GameManager;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.interfaces.ads.AdBannerUnit;
import br.com.brarara.fisherman.interfaces.ads.AdInterstitialUnit;
import br.com.brarara.fisherman.interfaces.ads.AdRewardUnit;
import br.com.brarara.fisherman.interfaces.ads.AdType;
import br.com.brarara.fisherman.interfaces.ads.AdmobBannerType;
import br.com.brarara.fisherman.interfaces.ads.IAdsController;
import br.com.brarara.fisherman.interfaces.ads.IInterstitialCallback;
import br.com.brarara.fisherman.interfaces.ads.IRewardedCallback;

import com.badlogic.gdx.utils.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;

/**
 * Ad helper class based on the Admob network. It manages banners and videos.
 * This class provides two ways of managing the banner, one holding an adaptive banner during
 * the game and another using a medium-sized banner with acceptable dimensions for tablets.
 */
public class AdmobHelper implements IAdsController {

    private static final Logger logger = new Logger(AdmobHelper.class.getSimpleName(), Logger.DEBUG);
    /**
     * Cached rewarded ads by unit id; an entry exists only between a successful load and the start
     * of a show, a failure or a forced reload.
     */
    private final HashMap<String, RewardedAd> rewardedAdMap = new HashMap<>();
    /**
     * Reward amount per held rewarded ad, kept in step with rewardedAdMap because holdRewardedAd
     * and releaseRewardedAd are the only writers of both maps.
     */
    private final HashMap<String, Integer> itemAmountMap = new HashMap<>();
    /**
     * Cached interstitials by unit id; a later load for the same unit overwrites the earlier
     * entry.
     */
    private final HashMap<String, InterstitialAd> interstitialAdMap = new HashMap<>();
    private final Activity activity;

    /**
     * Settings
     */
    private static final int MAX_NUMBER_FAILS_TO_LOAD = 2;
    /**
     * Number of discarded rewarded ads after which discardAd switches display to interstitial.
     */
    private static final int MAX_DISCARD_AD = 2;
    /**
     * Number of dismissed interstitials after which showInterstitial resets the discard counters
     * and switches display to reward.
     */
    private static final int MAX_INTERSTITIAL_SHOWN = 4;
    private static final boolean TESTING = false;

    /**
     * Replaced by createBannerAdaptive; the listener attached there is what makes a loaded banner
     * visible.
     */
    private AdView bannerAdaptiveView;
    private AdView bannerMediumRectangleView;
    private boolean onlyBanner = true;
    private boolean showingVideo = true;
    /**
     * Whether banners may become visible; noAds wins over this flag in setShowAds and in both
     * banner listeners.
     */
    private boolean showingAds = true;
    private boolean noAds = false;

    /**
     * Discard
     */
    private int discardAdRewardCount = 0;
    private int discardInterstitialCount = 0;
    private int numberInterstitialShown = 0;
    /**
     * Which ad type to offer next, exposed to callers through getDisplay and rewritten by failed
     * loads, discards and the fourth dismissed interstitial.
     */
    private AdType display;

    /**
     * Failed
     */
    private int numberFailedToLoad = 0;

    /**
     * Medium Banner
     */
    private boolean loadedBanner;
    private AdmobBannerType displayBanner;

    /**
     * The SDK is initialized only if a network is up at construction time; adsInitializer can be
     * called again later through the interface.
     */
    public AdmobHelper(Activity activity) {
        this.activity = activity;
        this.display = AdType.INTERSTITIAL;
        bannerAdaptiveView = new AdView(activity);
        bannerMediumRectangleView = new AdView(activity);
        adsInitializer();
    }

    /**
     * Load failures of rewarded and interstitial ads share one counter. Starting from
     * INTERSTITIAL, two failures flip display to REWARD and set the counter back to 0; the next
     * two flip it back.
     */
    private void updateNumberFailsToLoad() {
        numberFailedToLoad++;
        if (numberFailedToLoad >= MAX_NUMBER_FAILS_TO_LOAD) {
            numberFailedToLoad = 0;
            display = display.isReward() ? AdType.INTERSTITIAL : AdType.REWARD;
            logger.debug("Reset number fails to load. New Display " + display.name());
        }
    }

    @Override
    public void adsInitializer() {
        // No offline toast here, since this runs at startup.
        if(isNetworkConnected(false)) {
            MobileAds.initialize(activity);
            MobileAds.setAppVolume(0.5f);
        }
    }

    /**
     * Sets the display of the Banner
     *
     * @param showAds
     */
    @Override
    public void setShowAds(boolean showAds) {
        // Once noAds is set, any call forces showingAds to false. noAds itself hides nothing
        // already visible; it only blocks later banner loads and listener-driven visibility.
        if(noAds) {
            this.showingAds = false;
            return;
        }
        this.showingAds = showAds;
    }

    /**
     * Remove all ads.
     *
     * @param noAds
     */
    @Override
    public void noAds(boolean noAds) {
        this.noAds = noAds;
    }

    @Override
    public void notShowVideo() {
        showingVideo = false;
    }

    @Override
    public boolean isNetworkConnected(boolean showMessage) {

        // Connected means an active network exists and reports itself connected; no active network
        // counts as offline.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        // The toast is posted to the UI thread because callers may run on the game thread.
        if (!isConnected && showMessage) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.offline, Toast.LENGTH_LONG).show();
                }
            });
        }

        return isConnected;
    }

    @Override
    public void loadBanner() {
    }

    @Override
    public void loadVideoRewarded(final AdRewardUnit adRewardUnit, final IRewardedCallback callback, final boolean onDemand) {

        // Nothing is loaded while the tutorial runs, so callers get no callback in that case.
        if (GameManager.INSTANCE.showTutorial()) {
            // Stop here, we are running the tutorial.
            return;
        }

        // A preload (onDemand false) is skipped when an ad for this unit is already held, which
        // avoids a second request for the same unit.
        if(!onDemand) {
            if(isRewardedAdHolding(adRewardUnit.id)) {
                return;
            }
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // For on-demand requests a held ad is shown at once; otherwise a new load starts
                // and, if on demand, is shown as soon as it arrives.
                if(onDemand && isRewardedAdHolding(adRewardUnit.id)) {
                    logger.debug("Ad reward " + adRewardUnit.id + " is holding.");
                    showVideoRewarded(adRewardUnit, callback);

                } else {
                    logger.debug("Load reward video...... ");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The callback may be null on the preload path, so failures check it before
                    // use, while the on-demand show path dereferences it.
                    RewardedAd.load(activity, adRewardUnit.id, adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            logger.debug("onAdFailedToLoad - Reward: " + adRewardUnit.id + " "
                                    + adError.getMessage() + " " + adError.getCode());
                            // Clearing the entry on failure keeps isRewardedAdHolding and
                            // isLoadedVideo from reporting a stale ad, and the failure also counts
                            // toward switching display.
                            releaseRewardedAd(adRewardUnit.id);
                            if (callback != null) {
                                callback.onAdFailedToLoad();
                            }
                            updateNumberFailsToLoad();
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            logger.debug("onAdLoaded - " + adRewardUnit.id + " Ad reward was loaded.");

                            if(adRewardUnit.id.equals(rewardedAd.getAdUnitId())) {
                                logger.debug("Equals adRewardUnit id");
                            }

                            // Holding stores both the ad and its reward amount, so isLoadedVideo
                            // can answer without touching the ad object.
                            holdRewardedAd(adRewardUnit.id, rewardedAd);
                            if(onDemand) {
                                showVideoRewarded(adRewardUnit, callback);
                            }
                        }
                    });
                }
            }
        });
    }

    private void holdRewardedAd(String unitId, RewardedAd rewardedAd) {
        rewardedAdMap.put(unitId, rewardedAd);
        itemAmountMap.put(unitId, rewardedAd.getRewardItem().getAmount());
    }

    /**
     * True only while a loaded, not yet shown rewarded ad is cached for this unit.
     */
    private boolean isRewardedAdHolding(String unitId) {
        return rewardedAdMap.get(unitId) != null;
    }

    private void releaseRewardedAd(String unitId) {
        rewardedAdMap.remove(unitId);
        itemAmountMap.remove(unitId);
    }

    /**
     * Shows the translated "no video" message as a short toast, posted to the UI thread.
     */
    private void showNoVideoMessage() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, GameTranslation.getString("ads_reward_no_video_msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates an adaptive banner sized to the current screen width.
     * The banner stays hidden until an ad is loaded.
     */
    public AdView createBannerAdaptive() {

        // The banner turns visible only when an ad arrives while ads are allowed, so a load
        // finishing after setShowAds(false) or noAds(true) stays hidden.
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                if (noAds) {
                    return;
                }

                if (showingAds) {
                    bannerAdaptiveView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        };

        AdView adView = new AdView(activity);
        adView.setId(R.id.banner_admob);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(AdBannerUnit.ADAPTIVE.unitId);
        // Starts as GONE so the banner takes no layout space until the first ad has loaded.
        adView.setVisibility(View.GONE);
        // The returned view replaces the field, so show and hide act on the instance the caller
        // places in its layout.
        this.bannerAdaptiveView = adView;
        this.bannerAdaptiveView.setAdListener(listener);

        return adView;
    }

    /**
     * Creates a banner with medium size. This banner fits well in tablets or larger general use.
     * This will ensure that the banner has sufficient dimensions when loaded in the device.
     */
    public AdView createBannerMedium() {

        // Same visibility rule as the adaptive banner, applied to the medium rectangle view.
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                if (noAds) {
                    return;
                }

                if (showingAds) {
                    bannerMediumRectangleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        };

        AdView adView = new AdView(activity);
        // MEDIUM_RECTANGLE is the fixed 300 by 250 dp AdMob size, independent of screen width.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setId(R.id.banner_admob_medium_rectangle);
        adView.setAdUnitId(AdBannerUnit.MEDIUM.unitId);
        adView.setVisibility(View.GONE);
        this.bannerMediumRectangleView = adView;
        this.bannerMediumRectangleView.setAdListener(listener);

        return adView;
    }

    @Override
    public void loadVideoRewarded(AdRewardUnit adRewardUnit) {
        // Releasing first defeats the holding check of the preload path, so a fresh ad is always
        // requested and replaces the cached one; no callback is passed.
        releaseRewardedAd(adRewardUnit.id);
        loadVideoRewarded(adRewardUnit, null, false);
    }

    @Override
    public void showVideoRewarded(final AdRewardUnit adRewardUnit, final IRewardedCallback callback) {
        // When offline, the user gets the offline toast and the callback is not called.
        if(!isNetworkConnected(true)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                RewardedAd rewardedAd = rewardedAdMap.get(adRewardUnit.id);
                if (rewardedAd != null) {
                    // The entry is removed before showing, so the same ad object cannot be shown
                    // twice and isLoadedVideo stops counting it while it plays.
                    releaseRewardedAd(adRewardUnit.id);
                    logger.debug("Preparando para exibir o video");
                    // Here the callback must not be null. Both a successful show and a failed show
                    // report onShow; dismissal reports onAdDismissed.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            logger.debug("onAdShowedFullScreenContent - Ad reward was shown.");
                            callback.onShow();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            logger.debug("onAdFailedToShowFullScreenContent - Ad reward failed to show. " + adError.getMessage());
                            releaseRewardedAd(adRewardUnit.id);
                            callback.onShow();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            logger.debug("onAdDismissedFullScreenContent - Ad reward was dismissed.");
                            releaseRewardedAd(adRewardUnit.id);
                            callback.onAdDismissed();
                        }
                    });
                    // On reward, onShow is called again before rewarded receives the unit, reward
                    // type and amount from the SDK.
                    rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            logger.debug("The user earned the reward.");
                            callback.onShow();
                            callback.rewarded(adRewardUnit, rewardItem.getType(), rewardItem.getAmount());
                        }
                    });

                } else {
                    // With no cached ad only a log line is written and the callback is never
                    // invoked.
                    logger.debug("Nenhum video carregado");
                }
            }
        });
    }

    @Override
    public int isLoadedVideo(String[] unitIds) {
        // Returns the reward amount of the first unit in array order that has a held ad, or 0 when
        // none does. For example, with units a and b where only b holds an ad worth 10, the result
        // is 10.
        for (String unitId : unitIds) {
            if (rewardedAdMap.get(unitId) != null) {
                return itemAmountMap.get(unitId);
            }
        }
        return 0;
    }

    private void loadNextVideo(String unitId) {
    }

    @Override
    public void loadInterstitial(final AdInterstitialUnit interstitialUnit) {
        logger.debug("Load interstitial.....");
        // Like rewarded loads, interstitial loads are skipped during the tutorial.
        if (GameManager.INSTANCE.showTutorial()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                // There is no holding check, so each call sends a new request and a later success
                // overwrites any cached ad for the unit.
                InterstitialAd.load(activity, interstitialUnit.unitId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAdMap.put(interstitialUnit.unitId, ad);
                                logger.debug("onAdLoaded interstitial");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                logger.debug("Interstitial: " + loadAdError.getMessage());
                                // Interstitial failures feed the same counter as rewarded
                                // failures, so mixed failures also flip display.
                                updateNumberFailsToLoad();
                            }
                        });
            }
        });
    }

    @Override
    public void showInterstitial(final AdInterstitialUnit interstitialUnit, final IInterstitialCallback callback) {
        if(!isNetworkConnected(true)) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAd interstitialAd = interstitialAdMap.get(interstitialUnit.unitId);
                // With no cached interstitial nothing happens and the callback is not called.
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            logger.debug("Ad was shown.");
                            callback.onShow();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            logger.debug("Ad interstitial failed to show. " + adError.getMessage());
                            // The failed ad is dropped so that the next show loads a new one.
                            interstitialAdMap.remove(interstitialUnit.unitId);
                            callback.onFailed();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            logger.debug("Ad interstitial was dismissed.");
                            // Drop the ad reference so the same ad is not shown a second time.
                            interstitialAdMap.remove(interstitialUnit.unitId);
                            callback.onClose();

                            // Counts dismissals. After the first, second and third, the
                            // compensation unit is preloaded; the fourth sets the count and both
                            // discard counters back to 0 and switches display to REWARD without
                            // preloading.
                            numberInterstitialShown++;
                            if(numberInterstitialShown >= MAX_INTERSTITIAL_SHOWN) {
                                numberInterstitialShown = 0;
                                discardInterstitialCount = 0;
                                discardAdRewardCount = 0;
                                display = AdType.REWARD;

                            } else {
                                loadInterstitial(AdInterstitialUnit.COMPENSATION);
                            }
                        }

                    });
                    interstitialAd.show(activity);
                }
            }
        });
    }

    @Override
    public boolean isAdLoaded(AdType adType, String adUnitId) {
        // Any ad type other than interstitial or reward reports false.
        if(AdType.INTERSTITIAL.equals(adType)) {
            return interstitialAdMap.get(adUnitId) != null;

        } else if (AdType.REWARD.equals(adType)) {
            return rewardedAdMap.get(adUnitId) != null;
        }
        return false;
    }

    @Override
    public boolean discardAd(AdType adType) {
        // A rewarded discard increases its counter and returns true once the counter reaches the
        // limit, switching display to interstitial. The counter is only reset by the fourth
        // dismissed interstitial, so each further rewarded discard also returns true. Interstitial
        // discards are counted and always return false.
        boolean reset = false;
        if(adType.isReward()) {
            discardAdRewardCount++;
            if(discardAdRewardCount >= MAX_DISCARD_AD) {
                display = AdType.INTERSTITIAL;
                reset = true;
            }
        } else if (adType.isInterstitial()) {
            discardInterstitialCount++;
        }
        return reset;
    }

    @Override
    public AdType getDisplay() {
        return display;
    }

    @Override
    public void setDisplay(AdType display) {
        this.display = display;
    }

    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The ad width is in dp: pixel width divided by density, truncated. A 1080 px wide screen
        // at density 2.625 gives 411 dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }


    @Override
    public void showMediumBanner() {

        // Skips a new request when banners are disabled, the view is already on screen or a load
        // is still in progress; the listener makes the view visible once the load succeeds.
        if (noAds || !showingAds) {
            return;
        }

        if (bannerMediumRectangleView.isShown()) {
            return;
        }

        if (bannerMediumRectangleView.isLoading()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The network is checked on the UI thread just before the request, with no offline
                // toast.
                if(isNetworkConnected(false)) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    bannerMediumRectangleView.loadAd(adRequest);
                }
            }
        });
    }

    @Override
    public void hideMediumBanner() {
        // INVISIBLE keeps the medium banner's layout space, unlike the adaptive banner, which is
        // set to GONE.
        if (bannerMediumRectangleView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerMediumRectangleView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void showAdaptiveBanner() {

        // Same guards as showMediumBanner: no request while disabled, visible or still loading.
        if (noAds || !showingAds) {
            return;
        }

        if (bannerAdaptiveView.isShown()) {
            return;
        }

        if (bannerAdaptiveView.isLoading()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isNetworkConnected(false)) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    bannerAdaptiveView.loadAd(adRequest);
                }
            }
        });
    }

    @Override
    public void hideAdaptiveBanner() {
        if (bannerAdaptiveView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // GONE frees the banner's space; the next showAdaptiveBanner loads a new ad,
                    // and the listener shows it again.
                    bannerAdaptiveView.setVisibility(View.GONE);
                }
            });
        }
    }
}
