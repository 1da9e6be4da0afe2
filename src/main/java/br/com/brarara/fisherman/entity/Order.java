package br.com.brarara.fisherman.entity;

import com.badlogic.gdx.utils.Array;

/**
 * Collects a client's order as a list of animals and amounts, with a price and points derived
 * through the client's multipliers. A status tracks the order's progress.
 */
public class Order {

    /**
     * This constant holds 1_000 * 60, which is 60_000. It is exposed through getRejectTime.
     */
    private static final int REJECT_TIME = 1_000 * 60;

    private Long id;
    private ClientBean client;
    private final Array<OrderItem> items = new Array<>();
    private long price;
    private long points;
    private Status status;

    public Long getId() {
        return id;
    }

    public ClientBean getClient() {
        return client;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public long getPrice() {
        return price;
    }

    public long getPoints() {
        // Zero means unset. The first call sums the items' points times the client's points
        // multiplier. A client must be set before this runs.
        if (points == 0) {
            for (OrderItem i : items) {
                calculatePoints(i);
            }
        }
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public Array<OrderItem> getItems() {
        return items;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Every add recomputes the price from zero over all items, so the client must be set before
     * the first add. For example, with an animal price of 10, an amount of 3 and a coins
     * multiplier of 1.5, the price is 45.
     */
    public void add(OrderItem orderItem) {
        items.add(orderItem);
        price = 0;
        for (OrderItem i : items) {
            calculatePrice(i);
        }
    }

    /**
     * Any value set here is replaced the next time add recomputes the price.
     */
    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * The compound assignments cast each item's float product back to long, dropping any fraction.
     */
    private void calculatePrice(OrderItem orderItem) {
        price += orderItem.getAnimal().getPrice() * orderItem.getAmount() * client.getCoinsMultiplier();
    }

    /**
     * The result is truncated like the price. For example, with points of 1, an amount of 3 and a
     * multiplier of 0.5, the total is (long) 1.5, which is 1. Because getPoints sums only while
     * points is zero, items added after a nonzero total are not counted.
     */
    private void calculatePoints(OrderItem orderItem) {
        points += orderItem.getAnimal().getPoints() * orderItem.getAmount() * client.getPointsMultiplier();
    }

    /**
     * The method sums the amounts of all items, so an order with no items yields 0.
     */
    public int countFish() {
        int count = 0;
        for (OrderItem i : items) {
            count += i.getAmount();
        }
        return count;
    }

    public static int getRejectTime() {
        return REJECT_TIME;
    }
}
