/*
 * Catalogues every catchable creature as a constant that bundles speeds, shop price, score points,
 * resistance, swimming and hooked sprite definitions, and breeding setup. Prey fish carry a price,
 * points and a Breeding tier but no hooked texture. Predators carry a hooked texture and
 * Breeding.NONE, and their price, points and resistance are zero. getByName resolves a constant
 * from its string name.
 */
package br.com.brarara.fisherman.entity;

public enum Animal {

    /**
     * Arguments follow the constructor's order, not the field order: swim speed 180, listen speed
     * 800, price 10, points 1, resistance 0. Across A1 to A8, the price rises by 5, from 10 to 45.
     */
    A1(
            "fish1",
            TypeAnimal.PREY,
            180,
            800,
            10,
            1,
            0,
            SwimmingTextureDef.TD1,
            null,
            Breeding.B1),
    /**
     * Resistance jumps from 0 at A1 to 2 here, then rises by one per fish up to 8 at A8.
     */
    A2(
            "fish2",
            TypeAnimal.PREY,
            180,
            800,
            15,
            1,
            2,
            SwimmingTextureDef.TD2,
            null,
            Breeding.B2),
    A3(
            "fish3",
            TypeAnimal.PREY,
            180,
            800,
            20,
            1,
            3,
            SwimmingTextureDef.TD3,
            null,
            Breeding.B3),
    A4(
            "fish4",
            TypeAnimal.PREY,
            180,
            800,
            25,
            1,
            4,
            SwimmingTextureDef.TD4,
            null,
            Breeding.B4),
    A5(
            "fish5",
            TypeAnimal.PREY,
            180,
            800,
            30,
            1,
            5,
            SwimmingTextureDef.TD5,
            null,
            Breeding.B5),
    A6(
            "fish6",
            TypeAnimal.PREY,
            180,
            800,
            35,
            1,
            6,
            SwimmingTextureDef.TD6,
            null,
            Breeding.B6),
    A7(
            "fish7",
            TypeAnimal.PREY,
            180,
            800,
            40,
            1,
            7,
            SwimmingTextureDef.TD7,
            null,
            Breeding.B7),
    A8(
            "fish8",
            TypeAnimal.PREY,
            180,
            800,
            45,
            1,
            8,
            SwimmingTextureDef.TD8,
            null,
            Breeding.B8),
    /**
     * Predators take no price, points or resistance, and they use Breeding.NONE, whose texture is
     * null.
     */
    A9("piranha", TypeAnimal.PREDATOR, 180, 800, 0, 0, 0, SwimmingTextureDef.TD9, HookedTextureDef.TD9, Breeding.NONE),
    A10(
            "electric_fish",
            TypeAnimal.PREDATOR,
            180,
            800,
            0,
            0,
            0,
            SwimmingTextureDef.TD10,
            HookedTextureDef.TD10,
            Breeding.NONE),
    /**
     * The saw fish swims at 360, twice the swim speed of every other creature.
     */
    A11(
            "saw_fish",
            TypeAnimal.PREDATOR,
            360,
            800,
            0,
            0,
            0,
            SwimmingTextureDef.TD11,
            HookedTextureDef.TD11,
            Breeding.NONE),
    /**
     * The turtle's listen speed is 180, unlike the 800 used by every other creature.
     */
    A12("turtle", TypeAnimal.PREDATOR, 180, 180, 0, 0, 0, SwimmingTextureDef.TD12, HookedTextureDef.TD12, Breeding.NONE),
    ;
    /**
     * This field is the key that getByName matches.
     */
    public final String name;
    public final TypeAnimal type;
    public final long price;
    public final float swimSpeed;
    public final float listenSpeed;
    public final int points;
    public final int resistance;
    public final SwimmingTextureDef swimmingTextureDef;
    public final HookedTextureDef hookedTextureDef;
    public final Breeding breeding;

    Animal(String name,
           TypeAnimal type,
           float swimSpeed,
           float listenSpeed,
           long price,
           int points,
           int resistance,
           SwimmingTextureDef swimmingTextureDef,
           HookedTextureDef hookedTextureDef,
           Breeding breeding) {
        this.name = name;
        this.type = type;
        this.price = price;
        this.swimSpeed = swimSpeed;
        this.listenSpeed = listenSpeed;
        this.points = points;
        this.resistance = resistance;
        this.swimmingTextureDef = swimmingTextureDef;
        this.hookedTextureDef = hookedTextureDef;
        this.breeding = breeding;
    }

    /**
     * The search is a linear scan by exact, case-sensitive name. An unknown or null name is
     * reported by throwing NullPointerException rather than by returning null.
     */
    public static Animal getByName(String name) {
        for (Animal animal : Animal.values()) {
            if (animal.name.equals(name)) {
                return animal;
            }
        }
        throw new NullPointerException("Not exists" + Animal.class.getSimpleName() + "  with name " + name);
    }

}
