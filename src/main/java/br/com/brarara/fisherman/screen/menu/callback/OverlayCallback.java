package br.com.brarara.fisherman.screen.menu.callback;

import br.com.brarara.fisherman.interfaces.base.ISoundCallback;

/**
 * Extends ISoundCallback. Elapsed and best times come back as strings ready to show.
 */
public interface OverlayCallback extends ISoundCallback {
    /**
     * Resume the game.
     */
    void resume();

    /**
     * Exit from the game.
     */
    void exit();

    /**
     * Restart the level or game.
     */
    void restart();

    /**
     * Run the main menu.
     */
    void home();

    /**
     * Get the elapsed time.
     */
    String getElapsedTime();

    /**
     * Get the best time.
     */
    String getBestTime();

}
