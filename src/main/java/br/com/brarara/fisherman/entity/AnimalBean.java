/*
 * Holds one creature's data as plain values: an id, a name, a type, speeds, a price and points,
 * exposed through getters only.
 */
package br.com.brarara.fisherman.entity;

public class AnimalBean {

    private final long id;
    private final String name;
    private final TypeAnimal type;
    private float swimSpeed;
    private float listenSpeed;
    private final long price;
    private final long points;

    /**
     * type must exactly match a TypeAnimal constant name. Otherwise Enum.valueOf throws
     * IllegalArgumentException, or NullPointerException when type is null.
     */
    public AnimalBean(long id, String name, String type, float swimSpeed, float listenSpeed, long price, long points) {
        this.id = id;
        this.name = name;
        this.type = TypeAnimal.valueOf(type);
        this.swimSpeed = swimSpeed;
        this.listenSpeed = listenSpeed;
        this.price = price;
        this.points = points;
    }

    public long getId() {
        return id;
    }

    public TypeAnimal getType() {
        return type;
    }

    public long getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public float getSwimSpeed() {
        return swimSpeed;
    }

    public float getListenSpeed() {
        return listenSpeed;
    }

    public long getPoints() {
        return points;
    }

}
