/*
 * Defines seven rod upgrade tiers, each with an Upgrade number, a minimum Level number, a
 * percentage bonus from 2 to 8 and a price that grows by 240 per tier from UP3 onward. Tiers can
 * be walked in declaration order with getNextUpgrade and isLast, or picked by an int with getUp.
 */
package br.com.brarara.fisherman.entity.tools.upgrades;

import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.Upgrade;

public enum RodUpgrade {

    UP1(Upgrade.UP1.number, Level.L2.number, 2, 90),
    UP2(Upgrade.UP2.number, Level.L5.number, 3, 400),
    UP3(Upgrade.UP3.number, Level.L10.number, 4, 720),
    UP4(Upgrade.UP4.number, Level.L15.number, 5, 960),
    UP5(Upgrade.UP5.number, Level.L20.number, 6, 1200),
    UP6(Upgrade.UP6.number, Level.L25.number, 7, 1440),
    UP7(Upgrade.UP7.number, Level.L30.number, 8, 1680);




    public final int minLevel;
    public final int percentageIncrease;
    public final int number;
    public final long price;

    RodUpgrade(int number, int minLevel, int percentageIncrease, long price){
        this.minLevel = minLevel;
        this.number = number;
        this.percentageIncrease = percentageIncrease;
        this.price = price;
    }

    /**
     * Returns the constant declared after this one, or this same constant at UP7, so repeated
     * calls stop at the top tier.
     */
    public RodUpgrade getNextUpgrade(){

        if(isLast()){
            return this;
        }else{
            return RodUpgrade.values()[this.ordinal() + 1];
        }

    }

    /**
     * Compares the ordinal with the last index of values(), which builds a new array on each call.
     */
    public boolean isLast(){

        int lastOrdinal = RodUpgrade.values().length - 1;
        return this.ordinal() == lastOrdinal;

    }

    /**
     * Maps 1 to 7 directly. Every other number, including 0 and negatives, gives UP5.
     */
    public static RodUpgrade getUp(int number){

        // The cases are literal ints and do not read the number field.
        switch (number){
            case 1:
                return UP1;
            case 2:
                return UP2;
            case 3:
                return UP3;
            case 4:
                return UP4;
            case 6:
                return UP6;
            case 7:
                return UP7;
            default:
                return UP5;
        }

    }


}
