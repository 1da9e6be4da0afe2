/*
 * Reports billing connection and purchase state, starts a purchase flow, and releases billing
 * resources through dispose.
 */
package br.com.brarara.fisherman.interfaces;

public interface IGooglePlayBilling {
    boolean isBillingServiceDisconnected();

    boolean isFinishedQueryPurchases();

    void launchBillingFlow();

    boolean isAvailableForSale();

    boolean isNoAds();

    void dispose();
}
