/*
 * Checks how an order totals its price and points from its items and the client's two multipliers.
 */
package br.com.brarara.fisherman.entity;

import static org.junit.Assert.assertEquals;

import br.com.brarara.fisherman.anim.fish.Fish;

import org.junit.Test;

public class OrderTest {

    @Test
    public void eachItemIsPricedAndScoredOnceByTheClientsMultipliers() {
        Order order = new Order();
        order.setClient(new ClientBean(1, "client", 2f, 3f));
        order.add(new OrderItem(order, new Fish(1, "fish1", TypeAnimal.PREY.name(), 180, 800, 10, 1), 1));
        order.add(new OrderItem(order, new Fish(2, "fish2", TypeAnimal.PREY.name(), 180, 800, 15, 2), 2));

        // 20 + 60 = 80: each item's value times its amount times the client's first multiplier, 2.
        assertEquals(10 * 2 + 15 * 2 * 2, order.getPrice());
        // 3 + 12 = 15: each item's last Fish argument times its amount times the second
        // multiplier, 3.
        assertEquals(3 + 2 * 2 * 3, order.getPoints());
    }
}
