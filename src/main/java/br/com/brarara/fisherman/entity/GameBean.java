/*
 * Holds one saved game's state in memory. The id, level and garbage timer are fixed when the
 * object is built. Points and coins change only through the add methods, which add to the running
 * totals rather than replacing them.
 */
package br.com.brarara.fisherman.entity;

/**
 * The single row of the game table, in its column order.
 */
public class GameBean {

    private final long id;
    private final long levelId;
    private int points;
    private long coins;
    private final long timerFromGarbage;

    public GameBean(long id, long levelId, int points, long coins, long timerFromGarbage) {
        this.id = id;
        this.levelId = levelId;
        this.points = points;
        this.coins = coins;
        this.timerFromGarbage = timerFromGarbage;
    }

    public long getLevelId() {
        return levelId;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Adds to the running total, so a negative amount lowers it.
     */
    public void addPoints(long amount) {
        points += amount;
    }

    public long getCoins() {
        return coins;
    }

    /**
     * A negative amount spends coins.
     */
    public void addCoins(long amount) {
        coins += amount;
    }

    public long getTimerFromGarbage() {
        return timerFromGarbage;
    }
}
