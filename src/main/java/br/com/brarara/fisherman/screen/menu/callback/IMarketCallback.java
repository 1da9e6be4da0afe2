package br.com.brarara.fisherman.screen.menu.callback;

import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.entity.Order;

import com.badlogic.gdx.utils.Array;

/**
 * The market's link to game data. It reads orders and stock, applies fulfill or reject, and
 * isReached tests a required quantity of one animal.
 */
public interface IMarketCallback {

    /**
     * Fulfill an order from market.
     *
     * @param order the market order.
     */
    void fulfillOrder(Order order);

    /**
     * Reject a order.
     *
     * @param order the order from market.
     */
    void reject(Order order);

    /**
     * Count the fishes on store available to buy.
     *
     * @param aquaticAnimal the animal type.
     * @return the quantity available.
     */
    int countAvailableForSale(AquaticAnimal aquaticAnimal);

    /**
     * Check whether the given quantity of this animal is reached.
     *
     * @return true when is reached.
     */
    boolean isReached(AquaticAnimal aquaticAnimal, int quantity);

    /**
     * Load orders from data base.
     *
     * @return the list of {@link Order}'s.
     */
    Array<Order> loadOrdersFromDataBase();

    /**
     * Load fishes from data base.
     *
     * @return the list of {@link AquaticAnimal}.
     */
    Array<AquaticAnimal> loadFishFromDataBase();

}
