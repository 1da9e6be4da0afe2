/*
 * Follows a fish at the bait through breeding. Once it turns BREEDING, its saved breeding time
 * lies in the future. Forcing that time into the past makes it hatch (OUTBREAK) and clears the
 * saved time to 0, and the fish then returns to SWIMMING.
 */
package br.com.brarara.fisherman.screen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.anim.AquaticAnimal.AnimalState;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.dao.IBreedingDAO;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BreedingTest {

    @Test
    public void aCaughtFishsEggHatchesWhenItsTimerEndsAndTheFishSwimsAgain() {
        // Starts from a cast hook already fishing at level 2.
        Host host = FishingTest.fishing();
        GameController controller = Games.controller(host);
        IBreedingDAO breeding = Games.game(host).getIDAOFactory().getBreedingDAO();
        Fish fish = FishingTest.bringFishToBait(controller);
        assertTrue(host.runUntil(() -> fish.getState() == AnimalState.BREEDING, 20));
        // isBreeding returns the saved end time, which must lie later than now while the egg
        // waits.
        assertTrue(breeding.isBreeding(fish.getLevelIdentity()) > System.currentTimeMillis());

        // The egg's timer runs out while the egg is in front of the camera, where the hatching plays.
        fish.setPosition(540, 14000);
        // One millisecond in the past makes the timer already expired on the next update.
        fish.setBreedingTime(System.currentTimeMillis() - 1);
        assertTrue(host.runUntil(() -> fish.getState() == AnimalState.OUTBREAK, 5));
        // A hatched fish's saved breeding time is cleared to 0.
        assertEquals(0, breeding.isBreeding(fish.getLevelIdentity()));
        assertTrue(host.runUntil(() -> fish.getState() == AnimalState.SWIMMING, 20));
    }
}
