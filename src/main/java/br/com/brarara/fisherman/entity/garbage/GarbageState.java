/*
 * Tracks a garbage item's lifecycle as unused, used or removed, with a boolean check for each
 * state.
 */
package br.com.brarara.fisherman.entity.garbage;

public enum GarbageState {

    UNUSED, USED, REMOVED;

    public boolean isUnused() {
        return this == UNUSED;
    }

    public boolean isUsed() {
        return this == USED;
    }

    public boolean isRemoved() {
        return this == REMOVED;
    }
}
