/*
 * Checks with Google Play Billing whether the user owns the single in-app product `sku`, and sells
 * it if not. The constructor builds a `BillingClient` and starts an async connection. A successful
 * setup leads to `loadAllSKUs`, which loads the product details and the stored purchases. It then
 * either marks the user as ad-free or keeps the details in `offerProduct` for `launchBillingFlow`.
 * Purchases made through that flow come back to `handlePurchase`, which acknowledges them. Callers
 * poll the boolean getters, since every result lands in shared fields from callbacks.
 */
package br.com.brarara.fisherman.kutils.billing;

import android.app.Activity;
import android.widget.Toast;

import br.com.brarara.fisherman.R;
import br.com.brarara.fisherman.interfaces.IGooglePlayBilling;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class GooglePlayBilling implements IGooglePlayBilling {

    private static final String TAG = GooglePlayBilling.class.getCanonicalName();

    private final Activity activity;

    /**
     * Holds just the one id from `sku`; it is the list passed to the product-details query.
     */
    private final List<String> skuList = new ArrayList<>();

    private final String sku = "no_ads_sudoku";

    /**
     * Set only in `loadAllSKUs`, when a stored purchase of `sku` is in the PURCHASED state.
     */
    private boolean noAds = false;
    private boolean billingServiceDisconnected = false;
    /**
     * Turns false together with `noAds`; while it stays true, the loaded details are kept as
     * `offerProduct`.
     */
    private boolean availableForSale = true;
    /**
     * Becomes true once the details response arrives, whatever its code, or when setup fails, so
     * pollers know the ownership check has ended.
     */
    private boolean finishedQueryPurchases = false;

    private BillingClient billingClient;
    /**
     * Stays null until details for `sku` arrive and no owned purchase is found;
     * `launchBillingFlow` does nothing while it is null.
     */
    private SkuDetails offerProduct;

    public GooglePlayBilling(Activity activity) {
        this.activity = activity;

        skuList.add(sku);

        // The connection is async, so until its callbacks run the getters return the field
        // defaults.
        setupBillingClient();
    }

    private void setupBillingClient() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                int responseCode = billingResult.getResponseCode();

                // Non-OK codes, such as a cancelled purchase, are dropped without any message.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase);
                        }
                    }
                }
            }
        };

        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();

                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                } else {
                    // Marks the check finished on a failed setup so pollers stop waiting; `noAds`
                    // stays false and no offer is loaded.
                    finishedQueryPurchases = true;
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // This class never clears it and never reconnects.
                billingServiceDisconnected = true;
            }
        });
    }

    private void loadAllSKUs() {
        // The not-ready branch only shows a message and leaves `finishedQueryPurchases` unchanged.
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();

            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        if (!list.isEmpty()) {
                            for (SkuDetails skuDetails: list) {

                                String skuDetailsSku = skuDetails.getSku();
                                if (skuDetailsSku.equals(sku)) {

                                    // `queryPurchases` is synchronous and returns the purchases
                                    // that Play has stored for this account. Each purchase's SKU
                                    // list is scanned for the id whose details just arrived.
                                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                                    List<Purchase> purchases = purchasesResult.getPurchasesList();

                                    for (Purchase purchase : purchases) {
                                        List<String> skuPurchaseList = purchase.getSkus();

                                        for (String skuString : skuPurchaseList) {
                                            if (skuString.equals(skuDetailsSku)) {
                                                // A pending purchase matches the id but grants
                                                // nothing here.
                                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                    noAds = true;
                                                    availableForSale = false;

                                                    // Toasts go through `runOnUiThread`, so they show on
                                                    // the UI thread whichever thread runs the callback.
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(activity, activity.getString(R.string.message_premium_user), Toast.LENGTH_LONG).show();
                                                        }
                                                    });

                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // For example, with no PURCHASED entry for `sku`,
                                    // `availableForSale` is still true and these details become
                                    // the offer. With an owned entry, `offerProduct` stays null.
                                    if (availableForSale) {
                                        offerProduct = skuDetails;
                                    }

                                }
                            }
                        }
                    }

                    // Runs after every response code, including errors and an empty list.
                    finishedQueryPurchases = true;
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.message_billing_not_ready), Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    @Override
    public void launchBillingFlow() {
        if(offerProduct != null) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(offerProduct)
                    .build();

            // The outcome is not returned here; it arrives later at the `PurchasesUpdatedListener`
            // set up in `setupBillingClient`.
            billingClient.launchBillingFlow(activity, flowParams);
        }
    }

    private void handlePurchase(Purchase purchase) {
        List<String> skuPurchaseList = purchase.getSkus();

        for (String skuString : skuPurchaseList) {
            if (skuString.equals(sku)) {
                // Only completed purchases of `sku` are handled; pending ones wait for a later
                // update.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                    // Play refunds purchases that are left unacknowledged, so new ones are
                    // acknowledged here. Ones already acknowledged just get the confirmation
                    // message.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
                                int responseCode = billingResult.getResponseCode();
                                // The message appears only when acknowledgement succeeds; a
                                // failure shows nothing.
                                if (responseCode == BillingClient.BillingResponseCode.OK) {

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, activity.getString(R.string.message_purchase_acknowledge), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, activity.getString(R.string.message_purchase_acknowledge), Toast.LENGTH_LONG).show();
                            }
                        });

                    }

                }
            }
        }
    }

    @Override
    public boolean isFinishedQueryPurchases() {
        return finishedQueryPurchases;
    }

    @Override
    public boolean isAvailableForSale() {
        return availableForSale;
    }

    @Override
    public boolean isNoAds() {
        return noAds;
    }

    @Override
    public boolean isBillingServiceDisconnected() {
        return billingServiceDisconnected;
    }

    @Override
    public void dispose() {
        // Ends the Play connection; the client cannot be used afterwards.
        billingClient.endConnection();
    }

    public void queryProductsDetails() {

    }

    public void startConnection() {

    }

}
