/*
 * Checks the exit dialog that Back opens during play. The dialog pauses the game. Cancel hides it
 * and resumes play without finishing the activity. Confirm, after a second Back, finishes the
 * launcher.
 */
package br.com.brarara.fisherman.screen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.brarara.fisherman.Games;
import br.com.brarara.fisherman.common.GameState;
import br.com.brarara.fisherman.common.GameTranslation;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void backAsksBeforeLeavingCancelPlaysOnAndConfirmCloses() {
        Host host = Games.startPastTutorial();
        GameController controller = Games.controller(host);
        String confirm = GameTranslation.getString("button_confirm");

        host.back();
        // Half a second lets the dialog appear before it is looked for.
        host.run(0.5);
        assertTrue(host.isShown(confirm));
        assertEquals(GameState.PAUSED, controller.getGameState());

        host.tap(GameTranslation.getString("button_cancel"));
        host.run(0.5);
        assertFalse(host.isShown(confirm));
        assertEquals(GameState.PLAYING, controller.getGameState());
        // Cancel must leave the activity running.
        assertFalse(host.launcher.isFinishing());

        host.back();
        host.run(0.5);
        host.tap(confirm);
        host.run(0.5);
        // Only Confirm finishes the activity.
        assertTrue(host.launcher.isFinishing());
    }
}
