/*
 * Checks that a catch which fills the bucket pauses play, and that its dialog leads to the market
 * and then to the bucket screen. Five level-one fish are saved before the game starts. The next
 * fish brought to the bait then fills the bucket. After coming back from the market, the game must
 * still be paused and the dialog shown again.
 */
package br.com.brarara.fisherman.screen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.common.GameState;
import br.com.brarara.fisherman.database.DAOFactory;
import br.com.brarara.fisherman.screen.menu.MenuBucketScreen;
import br.com.brarara.fisherman.screen.menu.MenuMarketScreen;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullBucketTest {

    @Test
    public void theCatchThatFillsTheBucketPausesPlayAndItsDialogLeadsToTheMarketAndTheBucket() {
        DAOFactory saved = Games.saved();
        // The first animal listed for level one; the same animal is saved five times.
        AquaticAnimal fish = saved.getAnimalsDAO().listLimitedByLevel(1).first();
        for (int i = 0; i < 5; i++) {
            saved.getBucketDAO().save(fish);
        }
        Host host = FishingTest.fishing();
        GameController controller = Games.controller(host);
        FishingTest.bringFishToBait(controller);
        // runUntil returns whether the condition came true within the given limit, so a pause that
        // never comes fails here.
        assertTrue(host.runUntil(() -> controller.getGameState() == GameState.PAUSED, 20));
        // If the bucket is not full, the message shows the screen dump with the allocated and
        // total space.
        assertTrue(host.show() + controller.getBucket().getAllocatedSpace() + " " + controller.getBucket().getSpace(), controller.getBucket().isFull());
        assertTrue(host.runUntil(() -> host.isShown("market_button"), 10));

        host.tap("market_button");
        host.run(1);
        assertTrue(host.screen() instanceof MenuMarketScreen);
        // Backing out of the market must leave the game paused, not playing.
        host.back();
        host.run(1);
        assertEquals(GameState.PAUSED, controller.getGameState());
        assertTrue(host.runUntil(() -> host.isShown("bucket_button"), 10));
        host.tap("bucket_button");
        host.run(1);
        assertTrue(host.screen() instanceof MenuBucketScreen);
    }
}
