package br.com.brarara.fisherman.common;

/**
 * PAUSED and SUSPENDED are distinct states; isPaused() is false when SUSPENDED.
 */
public enum GameState {
    /**
     * Game is actually playing.
     */
    PLAYING,
    /**
     * Game is paused.
     */
    PAUSED,
    /**
     * Game suspended.
     */
    SUSPENDED,
    /**
     * Game over!
     */
    GAME_OVER,
    /**
     * The game is finished.
     */
    FINISH;

    public boolean isPlaying() {
        return this == PLAYING;
    }

    public boolean isGameOver() {
        return this == GAME_OVER;
    }

    public boolean isPaused() {
        return this == PAUSED;
    }

    public boolean isSuspended() {
        return this == SUSPENDED;
    }

    public boolean isFinish() {
        return this == FINISH;
    }
}
