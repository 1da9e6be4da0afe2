/*
 * Defines a fixed ladder of fish achievements, each with a point threshold and an item id. Most
 * thresholds are read from Level maximum scores, either whole or halved. getAchievementSet maps a
 * level number to the achievements that apply at that level.
 */
package br.com.brarara.fisherman.entity;

import java.util.EnumSet;

public enum Achievements {

    /**
     * A1 is the only entry whose threshold is a literal. Item ids run from 3 to 28, so each equals
     * the ordinal plus three.
     */
    A1(Item.FISH, 2, 3),
    /**
     * Integer division applies here: L2's maximum score of 5 halves to 2, the same threshold as
     * A1. Likewise L7's 19 gives 9 for A6.
     */
    A2(Item.FISH, Level.L2.maximumScore / 2,4),
    A3(Item.FISH, Level.L5.maximumScore, 5),
    A4(Item.FISH, Level.L6.maximumScore, 6),
    A5(Item.FISH, Level.L7.maximumScore, 7),
    A6(Item.FISH, Level.L7.maximumScore / 2, 8),
    A7(Item.FISH, Level.L9.maximumScore, 9),
    A8(Item.FISH, Level.L9.maximumScore / 2, 10),
    A9(Item.FISH, Level.L10.maximumScore, 11),
    A10(Item.FISH, Level.L10.maximumScore / 2, 12),
    A11(Item.FISH, Level.L12.maximumScore, 13),
    A12(Item.FISH, Level.L12.maximumScore / 2, 14),
    A13(Item.FISH, Level.L14.maximumScore, 15),
    A14(Item.FISH, Level.L14.maximumScore / 2, 16),
    A15(Item.FISH, Level.L16.maximumScore, 17),
    A16(Item.FISH, Level.L16.maximumScore / 2, 18),
    A17(Item.FISH, Level.L18.maximumScore, 19),
    A18(Item.FISH, Level.L18.maximumScore / 2, 20),
    A19(Item.FISH, Level.L20.maximumScore, 21),
    A20(Item.FISH, Level.L20.maximumScore / 2, 22),
    A21(Item.FISH, Level.L22.maximumScore, 23),
    A22(Item.FISH, Level.L22.maximumScore / 2, 24),
    A23(Item.FISH, Level.L24.maximumScore, 25),
    A24(Item.FISH, Level.L24.maximumScore / 2, 26),
    A25(Item.FISH, Level.L26.maximumScore, 27),
    A26(Item.FISH, Level.L26.maximumScore / 2, 28),
    ;

    /**
     * These fields are public and not final, so any code can reassign them on the constants.
     */
    public int points;
    public Item item;
    public int itemId;

    Achievements(Item item, int points, int itemId) {
        this.points = points;
        this.item = item;
        this.itemId = itemId;
    }

    /**
     * Levels 1, 2 and 6 get one achievement, and levels 3 to 5 share A3. From level 7 on, each
     * level or pair of levels gets a full-score and a half-score achievement, with thresholds
     * taken from the higher level of the pair. For example, level 11 returns A11 and A12 with
     * thresholds 33 and 16. Any level outside 1 to 26, including 27 to 30 from Level, returns
     * null, so callers must check the result.
     */
    public static EnumSet<Achievements> getAchievementSet(int level) {
        switch (level) {
        case 1:
            return EnumSet.of(A1);
        case 2:
            return EnumSet.of(A2);
        case 3:
        case 4:
        case 5:
            return EnumSet.of(A3);
        case 6:
            return EnumSet.of(A4);
        case 7:
            return EnumSet.of(A5, A6);
        case 8:
        case 9:
            return EnumSet.of(A7, A8);
        case 10:
            return EnumSet.of(A9, A10);
        case 11:
        case 12:
            return EnumSet.of(A11, A12);
        case 13:
        case 14:
            return EnumSet.of(A13, A14);
        case 15:
        case 16:
            return EnumSet.of(A15, A16);
        case 17:
        case 18:
            return EnumSet.of(A17, A18);
        case 19:
        case 20:
            return EnumSet.of(A19, A20);
        case 21:
        case 22:
            return EnumSet.of(A21, A22);
        case 23:
        case 24:
            return EnumSet.of(A23, A24);
        case 25:
        case 26:
            return EnumSet.of(A25, A26);
        default:
            return null;
        }
    }

}
