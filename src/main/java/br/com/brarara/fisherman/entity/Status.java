/*
 * Defines every status used in the game, each with a numeric id. It groups the statuses that apply
 * to orders, fish, levels, tools, upgrades and clients, and offers predicates for five of them.
 */
package br.com.brarara.fisherman.entity;

import java.util.EnumSet;

public enum Status {

    /**
     * The ids run from 1 to 14 in declaration order; Level and LevelBean store these ids instead
     * of the constants.
     */
    LOCK(1), UNLOCK(2),
    STARTED(3), COMPLETED(4),
    PURCHASED(5), FOR_SALE(6), FREE(7),
    EMBRYO(8), ADULT(9),
    PENDING(10), FULFILLED(11),
    SERVED(12), WAITING(13), REJECTED(14),
    ;

    /**
     * Each set names the statuses valid for one kind of entity. TOOL and UPGRADE contain the same
     * four members.
     */
    public static final EnumSet<Status> ORDER = EnumSet.of(PENDING, FULFILLED);
    public static final EnumSet<Status> FISH = EnumSet.of(EMBRYO, ADULT);
    public static final EnumSet<Status> LEVEL = EnumSet.of(LOCK, UNLOCK, COMPLETED);
    public static final EnumSet<Status> TOOL = EnumSet.of(LOCK, UNLOCK, PURCHASED, FREE);
    public static final EnumSet<Status> UPGRADE = EnumSet.of(LOCK, UNLOCK, PURCHASED, FREE);
    public static final EnumSet<Status> CLIENT = EnumSet.of(LOCK, UNLOCK, SERVED, WAITING, REJECTED);

    public final long id;

    Status(long id) {
        this.id = id;
    }

    /**
     * Each predicate is an identity comparison with one constant. No predicates exist for the
     * statuses from STARTED, EMBRYO or PENDING onward.
     */
    public boolean isLock() {
        return this == LOCK;
    }

    public boolean isPurchased() {
        return this == PURCHASED;
    }

    public boolean isUnlock() {
        return this == UNLOCK;
    }

    public boolean isFree() {
        return this == FREE;
    }

    public boolean isForSale() {
        return this == FOR_SALE;
    }

}
