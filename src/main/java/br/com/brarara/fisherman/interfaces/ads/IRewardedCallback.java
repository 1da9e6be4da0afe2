package br.com.brarara.fisherman.interfaces.ads;

public interface IRewardedCallback {
    void onShow();

    /**
     * Reports the rewarded unit, the reward type, and the amount earned.
     */
    void rewarded(AdRewardUnit unit, String type, int amount);

    void closed();

    void onAdDismissed();

    void onAdFailedToLoad();
}
