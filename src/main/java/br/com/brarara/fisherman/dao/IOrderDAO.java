/*
 * Declares order storage: checking for pending or newly reached orders, saving orders and their
 * animal items, changing status, deleting by id and listing orders.
 */
package br.com.brarara.fisherman.dao;

import br.com.brarara.fisherman.entity.Order;

import com.badlogic.gdx.utils.Array;

public interface IOrderDAO {
    boolean isPending();

    long save(Order order);

    int delete(Long id);

    boolean isNewOrderReached();

    long saveItem(long orderId, long animalId, int amount);

    int changeStatus(Long id, Long statusId);

    Array<Order> list();
}
