/*
 * Exercises the polluted-river dialog, which opens when the saved garbage timer is a day old. With
 * 40 coins, Buy leaves 10, so the diver costs 30, and garbage points are saved afterwards. With 29
 * coins, one short, nothing is spent and the game stays paused. A touch dragged off the button
 * spends nothing.
 */
package br.com.brarara.fisherman.garbage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.FishermanGame;
import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.common.GameState;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.database.DAOFactory;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScubaDiverTest {

    /** The game left a day ago with the given coins: the river filled with garbage meanwhile. */
    private static Host startPollutedWith(long coins) {
        DAOFactory saved = Games.saved();
        saved.getGameDAO().updateCoins(coins);
        // Backdating the timer a full day is what the red alert at startup is checked against.
        saved.getGameDAO().saveTimerFromGarbage(System.currentTimeMillis() - 24 * 3600 * 1000L);
        Host host = Games.startPastTutorial();
        assertEquals(SpawnGarbage.Alert.RED, Games.game(host).getAlert());
        // The dialog can appear some frames after start, so the test polls up to 5 seconds for its
        // title.
        assertTrue(host.runUntil(() -> host.isShown(GameTranslation.getString("dialog_polluted_river_title")), 5));
        return host;
    }

    @Test
    public void paidTheDiverCollectsTheGarbageForPoints() {
        Host host = startPollutedWith(40);
        FishermanGame game = Games.game(host);
        host.tap(GameTranslation.getString("buy"));
        host.run(0.5);

        assertEquals(10, game.getIDAOFactory().getGameDAO().getCoins());
        // Points come only as the diver collects garbage, so the test polls up to 30 seconds for
        // at least GARBAGE_POINT.
        assertTrue(host.runUntil(() -> game.getIDAOFactory().getGameDAO().load().getPoints() >= SpawnGarbage.GARBAGE_POINT, 30));
    }

    @Test
    public void withoutTheCoinsTheDiverCannotBeBought() {
        Host host = startPollutedWith(29);
        host.tap(GameTranslation.getString("buy"));
        host.run(0.5);

        assertEquals(29, Games.game(host).getIDAOFactory().getGameDAO().getCoins());
        // The refused purchase leaves the dialog open and the game paused.
        assertEquals(GameState.PAUSED, Games.controller(host).getGameState());
        assertTrue(host.isShown(GameTranslation.getString("dialog_polluted_river_title")));
    }

    @Test
    public void aTouchDraggedOffTheBuyButtonBuysNothing() {
        Host host = startPollutedWith(40);
        float[] buy = Host.screenRect(host.find(GameTranslation.getString("buy")));
        float x = buy[0] + buy[2] / 2;
        float y = buy[1] + buy[3] / 2;
        // The press starts at the button's centre and is released 150 units away vertically, so no
        // click lands on Buy.
        host.fling(x, y, x, y + 150);
        host.run(0.5);

        assertEquals(40, Games.game(host).getIDAOFactory().getGameDAO().getCoins());
        assertTrue(host.isShown(GameTranslation.getString("dialog_polluted_river_title")));
    }
}
