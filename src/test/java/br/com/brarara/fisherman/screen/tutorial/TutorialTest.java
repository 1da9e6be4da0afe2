/*
 * Drives a new game through the tutorial: cast, fling and first catch, then sales at the market
 * until level 2. The tutorial then moves to the shop, where one purchase finishes it and logs the
 * finish to analytics. firstCatch and newGame are also used by TutorialRestartTest to stop a game
 * at step three.
 */
package br.com.brarara.fisherman.screen.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.common.GameManager;
import br.com.brarara.fisherman.common.GameTranslation;
import br.com.brarara.fisherman.dao.IDAOFactory;
import br.com.brarara.fisherman.entity.HookState;
import br.com.brarara.fisherman.entity.tools.Hook;
import br.com.brarara.fisherman.screen.game.GameController;
import br.com.brarara.fisherman.util.Direction;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    static Host newGame() {
        // Enters the game on a new host with no save prepared.
        return Games.enterGame(new Host());
    }

    /** A new game through cast, fling and the first catch: the tutorial's steps one to three. */
    static Host firstCatch() {
        Host host = newGame();
        TutorialManager tutorial = Games.game(host).getTutorialManager();
        GameController controller = Games.controller(host);
        Hook hook = controller.getHook();
        assertEquals(Step.ONE, tutorial.getStep());

        // A tap at (160, 300) casts; the wait ends once the tutorial reaches step TWO.
        host.tap(160, 300);
        assertTrue(host.runUntil(() -> tutorial.getStep() == Step.TWO, 10));
        host.run(0.5);
        // A fling from (160, 300) to (200, 420) moves the tutorial to WAIT with the hook fishing.
        host.fling(160, 300, 200, 420);
        assertEquals(Step.WAIT, tutorial.getStep());
        assertEquals(HookState.FISHING, hook.getState());

        // The shoal's first fish is set swimming right, just left of the hook, so it takes the
        // bait and step THREE follows.
        Fish fish = controller.getShoal().peek();
        fish.changeState(AquaticAnimal.AnimalState.SWIMMING);
        fish.changeDirection(Direction.RIGHT);
        fish.setPosition(hook.getX() - fish.getWidth() * 0.5f - fish.getView().radius, hook.getY());
        assertTrue(host.runUntil(() -> tutorial.getStep() == Step.THREE, 20));
        return host;
    }

    @Test
    public void aNewGameIsLedFromTheFirstCastToTheShopAndTheFinishIsLogged() {
        Host host = firstCatch();
        TutorialManager tutorial = Games.game(host).getTutorialManager();
        IDAOFactory dao = Games.game(host).getIDAOFactory();
        host.run(1);
        // The game's menu stays hidden while the tutorial leads to the market.
        assertFalse(host.show(), host.isShown("market"));
        host.tap("market_button");
        host.run(1);
        host.tap("sell_button");
        host.run(2);
        // After the first sale the tutorial waits again.
        assertEquals(Step.WAIT, tutorial.getStep());

        // Two more catches sold reach level 2, where the tutorial moves to the shop.
        AquaticAnimal fish = dao.getAnimalsDAO().listLimitedByLevel(1).first();
        // Each round saves one fish, goes back, reopens the market and sells. Two rounds reach
        // level 2.
        for (int sale = 0; sale < 2; sale++) {
            dao.getBucketDAO().save(fish);
            host.back();
            host.run(1);
            host.tap("market");
            host.run(1);
            host.tap("sell_button");
            host.run(2);
        }
        assertEquals(Step.FOUR, tutorial.getStep());

        host.realTime = true;
        // The coins count up in real time, so the wait lasts until they reach 30.
        assertTrue(host.runUntil(() -> dao.getGameDAO().getCoins() == 30, 30));
        host.realTime = false;
        host.back();
        host.run(1);
        host.tap("shop_button");
        host.run(1);
        host.tap(GameTranslation.getString("buy"));
        host.run(1);

        assertTrue(tutorial.isFinished());
        assertFalse(GameManager.INSTANCE.showTutorial());
        boolean logged = false;
        // The finish must appear among the log lines Robolectric captured under the
        // FirebaseAnalytics tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.equals("progress tutorial_finished=true");
        }
        assertTrue(logged);
    }
}
