/*
 * Exercises how ads follow the player between screens. The banner shows during play. A sale in the
 * market makes the next ad an interstitial, and once that has shown on the way back to the game,
 * the next becomes a rewarded ad. The medium banner appears after showMediumBanner. The more-games
 * overlay opens store pages and puts its boxes back after being toggled.
 */
package br.com.brarara.fisherman.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.R;
import br.com.brarara.fisherman.dao.IDAOFactory;
import br.com.brarara.fisherman.entity.OrderItem;
import br.com.brarara.fisherman.interfaces.ads.AdType;
import br.com.brarara.fisherman.interfaces.ads.IAdsController;
import br.com.brarara.fisherman.screen.game.GameScreen;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsBetweenScreensTest {

    @Test
    public void aSaleBringsAnInterstitialOnTheWayBackToTheGameWhereTheBannerShows() {
        Host host = Games.startPastTutorial();
        assertEquals(View.VISIBLE, host.launcher.findViewById(R.id.banner_admob).getVisibility());
        IDAOFactory dao = Games.game(host).getIDAOFactory();
        IAdsController ads = Games.game(host).getAdsController();
        // Orders appear over time, so the test polls up to 10 seconds for the first one.
        assertTrue(host.runUntil(() -> dao.getOrderDAO().list().size > 0, 10));
        // Fills the bucket with each animal of the first order as many times as its amount, so the
        // market has what the order lists.
        for (OrderItem item : dao.getOrderDAO().list().first().getItems()) {
            for (int i = 0; i < item.getAmount(); i++) {
                dao.getBucketDAO().save(item.getAnimal());
            }
        }
        // Market and sell button are tapped by actor name.
        host.tap("market");
        host.run(1);
        host.tap("sell_button");
        // BACK waits for the sold card to fade out.
        host.run(2);
        // The sale alone sets the pending ad type, before any screen change.
        assertEquals(AdType.INTERSTITIAL, ads.getDisplay());

        host.back();
        host.run(1);
        assertTrue(host.screen() instanceof GameScreen);
        // The interstitial was shown: its callback turns the next offer into a rewarded one.
        assertEquals(AdType.REWARD, ads.getDisplay());
    }

    @Test
    public void theMediumBannerShowsOnceLoaded() {
        Host host = Games.startPastTutorial();
        View medium = host.launcher.findViewById(R.id.banner_admob_medium_rectangle);
        // The medium banner stays hidden until it is asked for.
        assertEquals(View.GONE, medium.getVisibility());
        Games.game(host).getAdsController().showMediumBanner();
        host.run(0.5);
        assertEquals(View.VISIBLE, medium.getVisibility());
    }

    /** Loading ended and the controller button tapped: the more-games boxes slide out. */
    private static Host moreGamesOpen() {
        // A fresh launch, so the overlay is reached from the menu after loading.
        Host host = new Host();
        host.waitForLoading();
        // The game-controller button toggles the overlay, and this first tap opens it.
        Games.tapButtonStyled(host, "game-controller");
        host.run(1);
        return host;
    }

    @Test
    public void theMoreGamesOverlayOpensTheStorePages() {
        Host host = moreGamesOpen();
        host.tap("ad_box_memory");
        host.run(0.5);

        Intent store = shadowOf(host.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.memory", store.getDataString());
    }

    @Test
    public void theMoreGamesBoxesComeBackToTheirPlace() {
        Host host = moreGamesOpen();
        // The box position is recorded while the overlay is open.
        float y = host.find("ad_box_memory").getY();
        // The two taps close the overlay and reopen it, so the box must return to the recorded
        // position within 0.01.
        for (int tap = 0; tap < 2; tap++) {
            Games.tapButtonStyled(host, "game-controller");
            host.run(1);
        }
        assertEquals(y, host.find("ad_box_memory").getY(), 0.01f);
    }
}
