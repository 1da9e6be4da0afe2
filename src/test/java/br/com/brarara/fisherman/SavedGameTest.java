/*
 * Checks that the level, coins and bucket written to storage before launch are what the started
 * game holds and shows. The test seeds storage through the Games helpers, boots past the tutorial,
 * then reads the values back from the game, its controller and the visible labels.
 */
package br.com.brarara.fisherman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.database.DAOFactory;
import br.com.brarara.fisherman.screen.game.GameController;
import br.com.brarara.fisherman.util.StringFormatUtils;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedGameTest {

    @Test
    public void coinsLevelAndBucketAreReadBackOnTheNextStart() {
        DAOFactory saved = Games.saveAtLevel(2);
        saved.getGameDAO().updateCoins(1234);
        AquaticAnimal fish = saved.getAnimalsDAO().listLimitedByLevel(1).first();
        saved.getBucketDAO().save(fish);
        // The same fish saved twice takes two bucket places, which is the 2 the allocated-space
        // check counts.
        saved.getBucketDAO().save(fish);

        Host host = Games.startPastTutorial();
        FishermanGame game = Games.game(host);
        GameController controller = Games.controller(host);

        assertEquals(1234, game.getGameBean().getCoins());
        assertEquals(2, game.getLevelBean().getNumber());
        assertEquals(2, controller.getBucket().getAllocatedSpace());
        // formatCoins builds the expected label from 1234, so the check follows the game's own
        // coin formatting.
        assertTrue(host.show(), host.isShown(StringFormatUtils.formatCoins(1234)));
        assertTrue(host.show(), host.isShown("2"));
    }
}
