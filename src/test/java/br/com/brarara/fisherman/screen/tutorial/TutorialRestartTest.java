/*
 * Checks that a game stopped after the tutorial's first catch restarts at step three, with the
 * market button shown.
 */
package br.com.brarara.fisherman.screen.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialRestartTest {

    @Test
    public void aRestartResumesTheSavedStep() {
        Host host = TutorialTest.firstCatch();
        // The first game is paused, stopped and destroyed before a new game starts.
        host.controller.pause().stop().destroy();

        host = TutorialTest.newGame();
        assertEquals(Step.THREE, Games.game(host).getTutorialManager().getStep());
        assertTrue(host.isShown("market_button"));
    }
}
