/*
 * Defines seven hook upgrade tiers, each pairing an Upgrade number with a minimum Level number, a
 * percentage bonus that rises by 5 per tier (5 to 35) and a price.
 */
package br.com.brarara.fisherman.entity.tools.upgrades;

import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.Upgrade;

public enum HookUpgrade {

    UP1(Upgrade.UP1.number, Level.L2.number, 5, 300),
    /**
     * Each price multiplies the price of the constant above it, so these constants must keep this
     * order; the prices come to 300, 600, 1800, 7200, 50400, 403200 and 3628800.
     */
    UP2(Upgrade.UP2.number, Level.L4.number, 10, UP1.price * 2),
    UP3(Upgrade.UP3.number, Level.L10.number, 15, UP2.price * 3),
    UP4(Upgrade.UP4.number, Level.L15.number, 20, UP3.price * 4),
    UP5(Upgrade.UP5.number, Level.L21.number, 25, UP4.price * 7),
    UP6(Upgrade.UP6.number, Level.L26.number, 30, UP5.price * 8),
    UP7(Upgrade.UP7.number, Level.L30.number, 35, UP6.price * 9);




    public final int minLevel;
    public final int percentageIncrease;
    public final int number;
    public final long price;

    HookUpgrade(int number, int minLevel, int percentageIncrease, long price){
        this.minLevel = minLevel;
        this.number = number;
        this.percentageIncrease = percentageIncrease;
        this.price = price;
    }

}
