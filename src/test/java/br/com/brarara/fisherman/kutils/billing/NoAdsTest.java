/*
 * Checks that the banner ad view follows the billing helper's no-ads answer. With no store
 * reachable under Robolectric, the purchase query ends unpaid and the banner is visible once play
 * starts. With a stub billing that reports no-ads, the banner stays gone.
 */
package br.com.brarara.fisherman.kutils.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.R;
import br.com.brarara.fisherman.interfaces.IGooglePlayBilling;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoAdsTest {

    @Before
    public void savedGamePastTheTutorial() {
        // Saved past the tutorial, so entering the game goes straight to play.
        Games.savePastTutorial();
    }

    private static int bannerAfterEnteringTheGame(Host host) {
        Games.enterGame(host);
        // Visibility is read only after entering the game, when the banner state has been applied.
        return host.launcher.findViewById(R.id.banner_admob).getVisibility();
    }

    @Test
    public void withNoPlayStoreTheQueryEndsUnpaidAndBannersShow() {
        Host host = new Host();
        IGooglePlayBilling billing = ((FishermanGame) host.game()).getGooglePlayBilling();
        // The purchase query runs in the background, so isNoAds is read only after it reports
        // finished, within 10 seconds.
        assertTrue(host.runUntil(billing::isFinishedQueryPurchases, 10));
        assertFalse(billing.isNoAds());
        assertEquals(View.VISIBLE, bannerAfterEnteringTheGame(host));
    }

    @Test
    public void aPaidNoAdsPurchaseKeepsTheBannersHidden() {
        // The callback given to Host swaps in the Paid stub as the game's billing helper.
        Host host = new Host(launcher -> ((FishermanGame) launcher.getApplicationListener()).setGooglePlayBilling(new Paid()));
        host.run(0.5);
        assertEquals(View.GONE, bannerAfterEnteringTheGame(host));
    }

    /** The store's answer for a player who bought no-ads. */
    private static class Paid implements IGooglePlayBilling {
        /**
         * Every answer is fixed: the query has already finished and the no-ads purchase is owned.
         */
        public boolean isBillingServiceDisconnected() { return false; }
        public boolean isFinishedQueryPurchases() { return true; }
        public void launchBillingFlow() { }
        public boolean isAvailableForSale() { return false; }
        public boolean isNoAds() { return true; }
        public void dispose() { }
    }
}
