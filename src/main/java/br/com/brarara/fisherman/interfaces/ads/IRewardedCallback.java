package br.com.brarara.fisherman.interfaces.ads;

public interface IRewardedCallback {
    void onShow();

    /**
     * Reports the rewarded unit, its id, and the amount earned.
     */
    void rewarded(AdRewardUnit unit, String id, int amount);

    void closed();

    void onAdDismissed();

    void onAdFailedToLoad();
}
