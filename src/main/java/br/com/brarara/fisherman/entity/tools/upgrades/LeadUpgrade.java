/*
 * Defines seven lead upgrade tiers, each pairing an Upgrade number with a minimum Level number, a
 * percentage bonus from 2 to 8 and a fixed price.
 */
package br.com.brarara.fisherman.entity.tools.upgrades;

import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.Upgrade;

public enum LeadUpgrade {

    UP1(Upgrade.UP1.number, Level.L2.number, 2, 70),
    UP2(Upgrade.UP2.number, Level.L5.number, 3, 300),
    /**
     * From UP3 onward the price grows by 180 per tier, from 540 up to 1260.
     */
    UP3(Upgrade.UP3.number, Level.L10.number, 4, 540),
    UP4(Upgrade.UP4.number, Level.L15.number, 5, 720),
    UP5(Upgrade.UP5.number, Level.L20.number, 6, 900),
    UP6(Upgrade.UP6.number, Level.L25.number, 7, 1080),
    UP7(Upgrade.UP7.number, Level.L30.number, 8, 1260);

    
    
    public final int minLevel;
    public final int percentageIncrease;
    public final int number;
    public final long price;

    LeadUpgrade(int number, int minLevel, int percentageIncrease, long price){
        this.minLevel = minLevel;
        this.number = number;
        this.percentageIncrease = percentageIncrease;
        this.price = price;
    }

}
