/*
 * Walks the screen flow in a single launch. After loading, the bucket button opens the credits and
 * Back returns to loading. Play then enters the game, and the shop, market and bucket buttons each
 * open their own menu screen, with Back returning to the game each time.
 */
package br.com.brarara.fisherman.screen;

import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.screen.game.GameScreen;
import br.com.brarara.fisherman.screen.loading.LoadingScreen;
import br.com.brarara.fisherman.screen.menu.CopyRight;
import br.com.brarara.fisherman.screen.menu.MenuBucketScreen;
import br.com.brarara.fisherman.screen.menu.MenuMarketScreen;
import br.com.brarara.fisherman.screen.menu.MenuShopScreen;


import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** One launch a test class: Robolectric keeps the game's singletons from one activity to the next. */
    @Test
    public void loadingOpensTheCreditsAndTheGameWhoseMenusOpenTheirScreens() {
        // Saved past the tutorial, so Play enters the game without the tutorial steps.
        Games.savePastTutorial();
        Host host = new Host();
        host.waitForLoading();
        assertTrue(host.screen() instanceof LoadingScreen);

        host.tap("bucketImgBtn");
        host.run(1);
        assertTrue(host.screen() instanceof CopyRight);
        host.back();
        host.run(1);
        assertTrue(host.screen() instanceof LoadingScreen);

        host.tap(GameTranslation.getString("play"));
        host.run(1);
        assertTrue(host.screen() instanceof GameScreen);

        // Each row pairs an actor name with the screen class it must open; from the game screen,
        // the same bucketImgBtn name leads to MenuBucketScreen.
        Object[][] menus = {{"shop", MenuShopScreen.class}, {"market", MenuMarketScreen.class}, {"bucketImgBtn", MenuBucketScreen.class}};
        for (Object[] menu : menus) {
            host.tap((String) menu[0]);
            host.run(1);
            // The message names the tapped button and the screen reached, so a failure shows which
            // menu went wrong.
            assertTrue(menu[0] + " opens " + host.screen(), ((Class<?>) menu[1]).isInstance(host.screen()));
            host.back();
            host.run(1);
            assertTrue(host.screen() instanceof GameScreen);
        }
    }
}
