/*
 * Holds a client's identity and description, the multipliers applied to an order's coins and
 * points, and a mutable status. Order reads the two multipliers to compute its price and points.
 */
package br.com.brarara.fisherman.entity;

public class ClientBean {

    private final long id;
    private final String name;
    private String description;
    /**
     * Order.calculatePrice multiplies each item's price and amount by this value, and the product
     * is truncated to long.
     */
    private final float coinsMultiplier;
    private final float pointsMultiplier;
    private Status status;


    /**
     * This short form leaves description and status null until their setters are called.
     */
    public ClientBean(long id, String name, float coinsMultiplier, float pointsMultiplier) {
        this.id = id;
        this.name = name;
        this.coinsMultiplier = coinsMultiplier;
        this.pointsMultiplier = pointsMultiplier;
    }

    /**
     * This full form sets every field, including the mutable description and status.
     */
    public ClientBean(long id, String name, String description, float coinsMultiplier, float pointsMultiplier, Status status) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.coinsMultiplier = coinsMultiplier;
        this.pointsMultiplier = pointsMultiplier;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getCoinsMultiplier() {
        return coinsMultiplier;
    }

    public float getPointsMultiplier() {
        return pointsMultiplier;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
