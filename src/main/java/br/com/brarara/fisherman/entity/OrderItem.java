/*
 * Links one order to one aquatic animal and the amount wanted; all three fields are final. Order
 * reads the animal's price and points from here to compute its totals.
 */
package br.com.brarara.fisherman.entity;

import br.com.brarara.fisherman.anim.AquaticAnimal;

public class OrderItem {

    private final Order order;
    private final AquaticAnimal animal;
    private final int amount;

    public OrderItem(Order order, AquaticAnimal animal, int amount) {
        this.order = order;
        this.animal = animal;
        this.amount = amount;
    }

    public Order getOrder() {
        return order;
    }

    public AquaticAnimal getAnimal() {
        return animal;
    }

    public int getAmount() {
        return amount;
    }

}
