/*
 * Tells interstitial ads from rewarded ads, with a check for each kind.
 */
package br.com.brarara.fisherman.interfaces.ads;

public enum AdType {
    INTERSTITIAL, REWARD;

    public boolean isReward() {
        return this == REWARD;
    }

    public boolean isInterstitial() {
        return this == INTERSTITIAL;
    }
}
