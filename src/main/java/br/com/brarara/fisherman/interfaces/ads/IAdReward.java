/*
 * Loads and shows rewarded videos for each slot and reports through a callback; the overload that
 * takes a flag can show the video as soon as it has loaded.
 */
package br.com.brarara.fisherman.interfaces.ads;

public interface IAdReward {
    void loadVideoRewarded(AdRewardUnit type);

    int isLoadedVideo(String[] idsToCheck);

    void showVideoRewarded(AdRewardUnit type, IRewardedCallback callback);

    void loadVideoRewarded(AdRewardUnit type, IRewardedCallback callback, boolean showWhenLoaded);

    void notShowVideo();

}
