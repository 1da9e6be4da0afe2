/*
 * Persists orders and their line items in SQLite and reads them back. save writes an orders row,
 * then one order_items row per item through saveItem. list joins orders with clients and status,
 * and putItems then fills each order's items with a second query per order. isPending and
 * isNewOrderReached count pending orders, and the latter compares each order's amounts with what
 * the bucket table holds. Each method takes its database from the shared SQLiteHelper and closes
 * any cursor it opens before returning.
 */
package br.com.brarara.fisherman.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.dao.IOrderDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.ClientBean;
import br.com.brarara.fisherman.entity.Order;
import br.com.brarara.fisherman.entity.OrderItem;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.TypeAnimal;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class OrdersDAO implements IOrderDAO {

    public static final String INSERT = " ";
    /**
     * Each order points at one client and one status row; its items live in order_items, keyed by
     * order_id.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE orders (_id INTEGER NOT NULL PRIMARY KEY, "
                    + "client_id INTEGER NOT NULL, "
                    + "status_id INTEGER NOT NULL, "
                    + "FOREIGN KEY (client_id) REFERENCES clients(_id),"
                    + "FOREIGN KEY (status_id) REFERENCES status(_id))";

    public static final String DROP_TABLE = "DROP TABLE IF EXISTS orders";
    private final SQLiteHelper connection;
    private final OrderItemsDAO orderItemsDAO;

    public OrdersDAO(SQLiteHelper connection) {
        this.connection = connection;
        orderItemsDAO = new OrderItemsDAO(connection);
    }

    @Override
    public boolean isPending() {
        boolean pending = false;
        String [] args = new String[]{String.valueOf(Status.PENDING.id)};
        // COUNT yields exactly one row even on an empty table, so moveToFirst and getLong(0)
        // always have a value; the result is true when at least one order has the PENDING id.
        Cursor cursor = connection.getReadableDatabase().rawQuery("SELECT COUNT(_id) FROM orders WHERE status_id = ? ",args);
        cursor.moveToFirst();
        pending = cursor.getLong(0) > 0;
        cursor.close();
        return pending;
    }

    @Override
    public long save(Order order) {
        ContentValues values = new ContentValues();
        values.put("client_id", order.getClient().getId());
        values.put("status_id", order.getStatus().id);
        // The row id returned here becomes the order_id of every item row written below, so the
        // order row has to be inserted first.
        long id = connection.getWritableDatabase().insert("orders", null, values);
        for (OrderItem item : order.getItems()) {
            saveItem(id, item.getAnimal().getId(), item.getAmount() );
        }
        return id;
    }

    @Override
    public long saveItem(long orderId, long animalId, int amount) {
        ContentValues values = new ContentValues();
        values.put("order_id", orderId);
        values.put("animal_id", animalId);
        values.put("amount", amount);
        return connection.getWritableDatabase().insert("order_items", null, values);
    }

    @Override
    public Array<Order> list() {
        // The first placeholder keeps orders in PENDING state, the second keeps only clients in
        // WAITING state.
        String [] args = new String[]{String.valueOf(Status.PENDING.id), String.valueOf(Status.WAITING.id)};
        Cursor cursor = connection.getReadableDatabase().rawQuery(
                "SELECT  o._id, c._id, c.name, c.description, c.coins_multiplier, c.points_multiplier, s.name "
                        + "FROM orders AS o  "
                        + "INNER JOIN clients AS c  "
                        + "ON o.client_id = c._id "
                        + "INNER JOIN status AS s  "
                        + "ON o.status_id = s._id "
                        + "WHERE o.status_id = ?  AND c.status_id = ?",args);
        Array<Order> orders = new Array<Order>();
        if(cursor.moveToFirst()){
            Order order = null;
            do{
                order = new Order();
                order.setId(cursor.getLong(0));
                // Columns follow the SELECT: 0 is the order id, 1 to 5 are client fields, and 6 is
                // the order's status name, which is parsed for both the client and the order;
                // Status.valueOf throws if the stored name matches no constant.
                order.setClient(new ClientBean(cursor.getLong(1), cursor.getString(2), cursor.getString(3),cursor.getFloat(4), cursor.getFloat(5),Status.valueOf(cursor.getString(6))));
                order.setStatus(Status.valueOf(cursor.getString(6)));
                orders.add(order);
            }while (cursor.moveToNext());
        }
        cursor.close();
        // When no order is found the items query is skipped and an empty Array is returned, not
        // null.
        if(orders.size > 0)
            putItems(orders);
        return orders;
    }

    /**
     * Runs one join query per order, in list order, and appends an OrderItem for each of that
     * order's order_items rows.
     */
    private void putItems(Array<Order> orders) {
        OrderItem item;
        Order order;
        for (Iterator<Order> it = orders.iterator(); it.hasNext();) {
            order = it.next();
            Cursor cursor = connection.getReadableDatabase().rawQuery(
                    "SELECT oi.amount, a._id, a.name, a.type, a.swim_speed, a.listen_speed, a.price, a.points "
                            + "FROM orders AS o  "
                            + "INNER JOIN order_items AS oi "
                            + "ON oi.order_id = o._id "
                            + "INNER JOIN animals AS a "
                            + "ON oi.animal_id = a._id "
                            + "WHERE o._id = ?", new String[]{String.valueOf(order.getId())});
            if(cursor.moveToFirst()){
                do{
                    // Only animals whose TypeAnimal isPrey become Fish items, and other rows are
                    // skipped; an unknown type name makes valueOf throw.
                    if(TypeAnimal.valueOf(cursor.getString(3)).isPrey()){
                        item = new OrderItem(order, new Fish(cursor.getLong(1), cursor.getString(2), cursor.getString(3), cursor.getFloat(4), cursor.getFloat(5), cursor.getLong(6), cursor.getInt(7)), cursor.getInt(0));
                        order.add(item);
                    }
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
    }
    @Override
    public int changeStatus(Long orderId, Long statusId) {
        ContentValues values = new ContentValues();
        values.put("status_id", statusId);
        // Returns how many rows changed, which is 0 when no order has that id.
        return connection.getWritableDatabase().update("orders", values, "_id = ?", new String[]{String.valueOf(orderId)});
    }

    @Override
    public boolean isNewOrderReached() {
        boolean newOrder = false;
        // Both placeholders take the PENDING id: the outer query keeps pending orders and the
        // inner one computes shortfalls for pending orders only.
        String [] args = new String[]{String.valueOf(Status.PENDING.id), String.valueOf(Status.PENDING.id)};
        // For each pending order and animal, reached is the count of bucket rows holding that
        // animal minus the amount ordered, and the LEFT JOIN gives a count of 0 when none are
        // held. Example: amount 3 with 2 matching bucket rows gives reached -1, so that order
        // lands in the NOT IN list. The result is true when some pending order has no short item,
        // which also holds for a pending order with no items.
        Cursor cursor = connection.getReadableDatabase().rawQuery(
                "SELECT * FROM orders WHERE status_id = ? "
                + "AND _id NOT IN ( "
                + "SELECT order_id FROM ( "
                + "SELECT oi.order_id, oi.animal_id, oi.amount,count(b.animal_id) - amount AS 'reached' "
                + "FROM orders AS o "
                + "INNER JOIN order_items oi ON o._id = oi.order_id "
                + "INNER JOIN status AS s ON s._id = o.status_id "
                + "INNER JOIN animals AS a ON a._id = oi.animal_id "
                + "LEFT JOIN bucket AS b ON b.animal_id = a._id  "
                + "WHERE o.status_id = ? GROUP BY o._id, a._id)  WHERE reached < 0 ) ",args);
        if(cursor.moveToFirst() && cursor.getCount() > 0)
            newOrder = true;
        cursor.close();
        return newOrder;
    }

    @Override
    public int delete(Long rowId) {
        return connection.getWritableDatabase().delete("orders", "_id = ?", new String[]{String.valueOf(rowId)});
    }
}
