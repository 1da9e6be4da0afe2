/*
 * Holds one level's data as loaded values, with a mutable status id and a flag for the final
 * level.
 */
package br.com.brarara.fisherman.entity;

public class LevelBean {

    private final long id;
    private final int number;
    private final int maximumScore;
    private long statusId;
    private final boolean last;

    public LevelBean(long id, int number, int maximumScore, long status) {
        this.id = id;
        this.number = number;
        this.maximumScore = maximumScore;
        this.statusId = status;
        // The level is marked last when its number equals the count of Level constants, so only
        // number 30 qualifies.
        this.last = Level.values().length == number;
    }

    public long getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public int getMaximumScore() {
        return maximumScore;
    }

    public long getStatus() {
        return statusId;
    }

    public void setStatus(long status) {
        this.statusId = status;
    }

    public boolean isLast() {
        return last;
    }
}
