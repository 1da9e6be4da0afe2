package br.com.brarara.fisherman.screen.tutorial;

/**
 * Tutorial steps. The constant names are stored in Preferences and read back with valueOf, so
 * renaming one breaks a saved tutorial.
 */
public enum Step {
    ONE,
    TWO,
    THREE,
    FOUR,
    WAIT,
    FINISH;

    public boolean isOne() {
        return this == ONE;
    }

    public boolean isTwo() {
        return this == TWO;
    }

    public boolean isThree() {
        return this == THREE;
    }

    public boolean isFour() {
        return this == FOUR;
    }

    /**
     * The tutorial has no fifth step, so no constant answers true.
     */
    public boolean isFive() {
        return false;
    }

    public boolean isWait() {
        return this == WAIT;
    }

    public boolean isFinish() {
        return this == FINISH;
    }
}
