/*
 * Defines the order_items table, which links orders to animals with an amount, and deletes every
 * item of one order. Its columns have no declared types, so SQLite stores values as given. The
 * UNIQUE pair allows one row per animal in each order.
 */
package br.com.brarara.fisherman.database.dao;

import br.com.brarara.fisherman.database.SQLiteHelper;

public class OrderItemsDAO {

    public static final String CREATE_TABLE = "CREATE TABLE order_items (" +
                                            "order_id," +
                                            "animal_id," +
                                            "amount," +
                                            "UNIQUE (order_id,animal_id)," +
                                            "FOREIGN KEY (order_id) REFERENCES orders(_id) ON DELETE CASCADE," +
                                            "FOREIGN KEY (animal_id) REFERENCES animals(_id))",
            INSERT = " ",
            DROP_TABLE = "DROP TABLE IF EXISTS order_items";

    private SQLiteHelper connection;

    public OrderItemsDAO(SQLiteHelper connection) {
        this.connection = connection;
    }

    /**
     * Returns the number of rows removed, or 0 when the order has none; a null orderId is bound as
     * the text "null".
     */
    public int delete(Long orderId) {
        return this.connection.getWritableDatabase().delete("order_items", "order_id = ?",
                new String[] {String.valueOf(orderId)});
    }
}
