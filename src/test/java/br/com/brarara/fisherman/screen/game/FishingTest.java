package br.com.brarara.fisherman.screen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.Predator;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.entity.HookState;
import br.com.brarara.fisherman.entity.tools.Hook;
import br.com.brarara.fisherman.util.Direction;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FishingTest {

    /**
     * Turns a fish of the band the hook fishes in towards the bait, close enough to see it; the
     * predators of that band are sent far off, so that this fish is the one that bites.
     */
    static Fish bringFishToBait(GameController controller) {
        Hook hook = controller.getHook();
        for (Predator predator : controller.getPredators()) {
            predator.setPosition(-10000, predator.getY());
        }
        Fish fish = controller.getShoal().peek();
        fish.changeState(AquaticAnimal.AnimalState.SWIMMING);
        fish.changeDirection(Direction.RIGHT);
        fish.setPosition(hook.getX() - fish.getWidth() * 0.5f - fish.getView().radius, hook.getY());
        return fish;
    }

    /** A game at level 2 past the tutorial, whose hook was cast and is fishing. */
    static Host fishing() {
        Games.saveAtLevel(2);
        Host host = Games.startPastTutorial();
        Hook hook = Games.controller(host).getHook();
        host.tap(160, 300);
        assertTrue(host.runUntil(() -> hook.getState() == HookState.FISHING, 20));
        return host;
    }

    @Test
    public void aTapCastsAndAFishAtTheBaitIsReeledIntoTheBucket() {
        Games.saveAtLevel(2);
        Host host = Games.startPastTutorial();
        GameController controller = Games.controller(host);
        Hook hook = controller.getHook();

        host.tap(160, 300);
        assertTrue(host.runUntil(() -> hook.getState() == HookState.SINKING, 10));
        assertTrue(host.runUntil(() -> hook.getState() == HookState.FISHING, 10));

        Fish fish = bringFishToBait(controller);
        assertTrue(host.runUntil(() -> hook.getState() == HookState.HOOKED, 10));
        assertTrue(host.runUntil(() -> hook.getState() == HookState.OFF_WATER, 20));

        assertEquals(1, Games.game(host).getIDAOFactory().getBucketDAO().list().size);
        assertEquals(fish.getName(), Games.game(host).getIDAOFactory().getBucketDAO().list().first().getName());
        assertEquals(1, controller.getBucket().getAllocatedSpace());
    }
}
