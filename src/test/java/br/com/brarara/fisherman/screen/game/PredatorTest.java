/*
 * Checks that a piranha swimming into the hook takes control of the line, and that the hook comes
 * back out of the water with no fish. The bucket stays empty.
 */
package br.com.brarara.fisherman.screen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.Predator;
import br.com.brarara.fisherman.entity.HookState;
import br.com.brarara.fisherman.entity.tools.Hook;
import br.com.brarara.fisherman.util.Direction;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PredatorTest {

    @Test
    public void aPiranhaBitesTheLineAndTheHookComesBackEmpty() {
        Host host = FishingTest.fishing();
        GameController controller = Games.controller(host);
        Hook hook = controller.getHook();
        Predator piranha = controller.getPredators().first();
        piranha.changeState(AquaticAnimal.AnimalState.SWIMMING);
        piranha.changeDirection(Direction.RIGHT);
        // The piranha faces right at hook height. Its x is the hook's x less half its width and
        // its view radius, so it swims straight into the hook.
        piranha.setPosition(hook.getX() - piranha.getWidth() * 0.5f - piranha.getView().radius, hook.getY());

        // The three waits run one after another, so the hook must go UNCONTROLLED, then EMPTY,
        // then OFF_WATER in that order.
        assertTrue(host.runUntil(() -> hook.getState() == HookState.UNCONTROLLED, 10));
        assertTrue(host.runUntil(() -> hook.getState() == HookState.EMPTY, 10));
        assertTrue(host.runUntil(() -> hook.getState() == HookState.OFF_WATER, 20));
        assertEquals(0, hook.getFishArray().size);
        // Nothing was saved into the bucket from this catch.
        assertEquals(0, Games.game(host).getIDAOFactory().getBucketDAO().allocateSpace());
    }
}
