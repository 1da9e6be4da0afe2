/*
 * Defines the thirty game levels, each with a number, a maximum score and a status id. It offers a
 * tuple rendering and a way to step to the following level.
 */
package br.com.brarara.fisherman.entity;

public enum Level {

    /**
     * Only L1 starts with the UNLOCK id of 2. Every other level starts with LOCK's id of 1, and
     * maximum scores rise from 3 to 81.
     */
    L1(1, 3, Status.UNLOCK.id), L2(2, 5, Status.LOCK.id), L3(3, 8, Status.LOCK.id), L4(4, 10, Status.LOCK.id), L5(5, 13, Status.LOCK.id),
    L6(6, 16, Status.LOCK.id), L7(7, 19, Status.LOCK.id), L8(8, 21, Status.LOCK.id), L9(9, 24, Status.LOCK.id), L10(10, 28, Status.LOCK.id),
    L11(11, 31, Status.LOCK.id), L12(12, 33, Status.LOCK.id), L13(13, 35, Status.LOCK.id), L14(14, 38, Status.LOCK.id), L15(15, 40, Status.LOCK.id),
    L16(16, 42, Status.LOCK.id), L17(17, 45, Status.LOCK.id), L18(18, 47, Status.LOCK.id), L19(19, 49, Status.LOCK.id), L20(20, 52, Status.LOCK.id),
    L21(21, 54, Status.LOCK.id), L22(22, 57, Status.LOCK.id), L23(23, 59, Status.LOCK.id), L24(24, 62, Status.LOCK.id), L25(25, 64, Status.LOCK.id),
    L26(26, 66, Status.LOCK.id), L27(27, 71, Status.LOCK.id), L28(28, 76, Status.LOCK.id), L29(29, 79, Status.LOCK.id), L30(30, 81, Status.LOCK.id);

    public final int number;
    public final int maximumScore;
    /**
     * Unlike number and maximumScore, this field is mutable and is stored as a Status id rather
     * than as a Status.
     */
    public long statusId;

    Level(int number, int maximumScore, long statusId) {
        this.number = number;
        this.maximumScore = maximumScore;
        this.statusId = statusId;
    }

    /**
     * This builds a parenthesised tuple of number, maximum score and status id; for example, L1
     * gives (1,3,2).
     */
    public String insert() {
        return "(" + number + "," + maximumScore + "," + statusId + ")";
    }

    /**
     * The method returns the level numbered one higher than currentLevel. When no such level
     * exists, it wraps to L1, so next(30) and next(0) both return L1.
     */
    public static Level next(int currentLevel) {
        for (Level level : values()) {
            if (level.number == currentLevel + 1) {
                return level;
            }
        }
        return L1;
    }


}
