/*
 * Enumerates the states of the fishing hook, with one identity predicate for each of the eleven
 * constants.
 */
package br.com.brarara.fisherman.entity;

public enum HookState {
    IDLE,
    OFF_WATER,
    RELEASING,
    SINKING,
    FISHING,
    HOOKED,
    PULL_UP,
    UNCONTROLLED,
    EMPTY,
    SHOCK,
    ROASTED,
    ;

    /**
     * Each predicate is a plain reference comparison with its constant, so it is equivalent to
     * testing the state with ==.
     */
    public boolean isIdle() {
        return this == IDLE;
    }

    public boolean isOffWater() {
        return this == OFF_WATER;
    }

    public boolean isReleasing() {
        return this == RELEASING;
    }

    public boolean isSinking() {
        return this == SINKING;
    }

    public boolean isFishing() {
        return this == FISHING;
    }

    public boolean isHooked() {
        return this == HOOKED;
    }

    public boolean isPullUp() {
        return this == PULL_UP;
    }

    public boolean isUnControlled() {
        return this == UNCONTROLLED;
    }

    /**
     * This tests for the EMPTY state only, not whether anything is empty.
     */
    public boolean isEmpty() {
        return this == EMPTY;
    }

    public boolean isShock() {
        return this == SHOCK;
    }

    public boolean isRoasted() {
        return this == ROASTED;
    }

}
