package br.com.brarara.fisherman.screen.menu.callback;

import br.com.brarara.fisherman.interfaces.Overlay;

/**
 * Navigation choices for a full bucket; as an Overlay, implementers also carry the overlay
 * contract.
 */
public interface IFullBucketCallback extends Overlay {
    /**
     * Go to the market screen.
     */
    void goMarketScreen();

    /**
     * Go to the shop screen.
     */
    void goShopScreen();

    /**
     * Go to the bucket screen.
     */
    void goBucketScreen();
}
