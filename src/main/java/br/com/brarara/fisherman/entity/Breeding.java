/*
 * Lists the breeding tiers, each pairing a timer, a price and an egg texture definition.
 */
package br.com.brarara.fisherman.entity;

public enum Breeding {
    /**
     * NONE has zero timer and price and a null texture, so any code reading textureDefinition must
     * handle null.
     */
    NONE(0, 0, null),
    /**
     * Timer and price grow with each tier, from 90_000 and 5_000 at B1 to 1_200_000 and 12_000 at
     * B8, with the price rising 1_000 per tier.
     */
    B1(90_000, 5_000, BreedingTextureDefinition.TD1),
    B2(120_000, 6_000, BreedingTextureDefinition.TD2),
    B3(250_000, 7_000, BreedingTextureDefinition.TD3),
    B4(430_000, 8_000, BreedingTextureDefinition.TD4),
    B5(550_000, 9_000, BreedingTextureDefinition.TD5),
    B6(730_000, 10_000, BreedingTextureDefinition.TD6),
    B7(960_000, 11_000, BreedingTextureDefinition.TD7),
    B8(1_200_000, 12_000, BreedingTextureDefinition.TD8),
    ;

    public final long timer;
    public final long price;
    public final BreedingTextureDefinition textureDefinition;

    Breeding(long timer, long price, BreedingTextureDefinition textureDefinition) {
        this.timer = timer;
        this.price = price;
        this.textureDefinition = textureDefinition;
    }

}
