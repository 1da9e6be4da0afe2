/*
 * An immutable value holder for one upgrade bar entry: its number, minimum level, growth, price as
 * a long and a Status. All are set once in the constructor and exposed through getters, with no
 * checks.
 */
package br.com.brarara.fisherman.entity;

public class UpgradeBarItem {

    private final int number;
    private final int minLevel, growth;
    private final long price;
    private final Status status;

    public UpgradeBarItem(int number, int minLevel, int growth, long price, Status status) {
        this.number = number;
        this.minLevel = minLevel;
        this.growth = growth;
        this.price = price;
        this.status = status;
    }

    public int getNumber() {
        return number;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public int getGrowth() {
        return growth;
    }

    public long getPrice() {
        return price;
    }

    public Status getStatus() {
        return status;
    }
}
