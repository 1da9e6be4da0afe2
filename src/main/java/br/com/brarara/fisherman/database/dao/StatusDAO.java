/*
 * Defines the status lookup table and seeds it with a fixed id and name for each listed Status
 * constant, so other tables can refer to a status by id through their foreign keys.
 */
package br.com.brarara.fisherman.database.dao;

import br.com.brarara.fisherman.dao.IStatusDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.Status;

import com.badlogic.gdx.utils.Array;

public class StatusDAO implements IStatusDAO {

    /**
     * Each name is written from its constant's string form; the other DAOs read s.name back with
     * Status.valueOf, so these strings must equal the constant names for those lookups to succeed.
     */
    public static final String INSERT = " INSERT INTO status(_id,name) VALUES "
            + "(" + Status.LOCK.id + ",'" + Status.LOCK + "'),"
            + "(" + Status.UNLOCK.id + ",'" + Status.UNLOCK + "'),"
            + "(" + Status.STARTED.id + ",'" + Status.STARTED + "'),"
            + "(" + Status.COMPLETED.id + ",'" + Status.COMPLETED + "'),"
            + "(" + Status.PURCHASED.id +  ",'" + Status.PURCHASED + "'),"
            + "(" + Status.FOR_SALE.id +  ",'" + Status.FOR_SALE + "'),"
            + "(" + Status.FREE.id + ",'" + Status.FREE  + "'),"
            + "(" + Status.ADULT.id + ",'" + Status.ADULT  + "'),"
            + "(" + Status.EMBRYO.id + ",'" + Status.EMBRYO  + "'),"
            + "(" + Status.PENDING.id + ",'" + Status.PENDING  + "'),"
            + "(" + Status.FULFILLED.id + ",'" + Status.FULFILLED  + "'),"
            + "(" + Status.SERVED.id + ",'" + Status.SERVED  + "'),"
            + "(" + Status.WAITING.id + ",'" + Status.WAITING  + "'),"
            + "(" + Status.REJECTED.id + ",'" + Status.REJECTED + "');";

    /**
     * _id is not left to SQLite here, because INSERT supplies each Status id explicitly.
     */
    public static final String CREATE_TABLE = "CREATE TABLE status (_id INTEGER NOT NULL PRIMARY KEY, "
            + "name TEXT NOT NULL) ";

    public static final String DROP_TABLE = "DROP TABLE IF EXISTS status";
    private final SQLiteHelper connection;

    public StatusDAO(SQLiteHelper connection){
        this.connection = connection;
    }

    @Override
    public Array<Status> list() {
        return null;
    }

}
