/*
 * Holds the SQL that creates, seeds and drops garbage_state, the lookup table whose names
 * GarbageDAO matches against GarbageState constants. The seed inserts UNUSED before USED, so on an
 * empty table they get ids 1 and 2.
 */
package br.com.brarara.fisherman.database.dao;

import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.garbage.GarbageState;

public class GarbageStateDAO {

    public static final String CREATE_TABLE = "CREATE TABLE garbage_state " +
            "(_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL)",

            INSERT = " INSERT INTO garbage_state(name)" +
                    " VALUES ('" + GarbageState.UNUSED.name()+ "')," +
                    "('" + GarbageState.USED.name() + "');",

            DROP_TABLE = "DROP TABLE IF EXISTS garbage_state";


    private final SQLiteHelper connection;

    public GarbageStateDAO(SQLiteHelper connection) {
        this.connection = connection;
    }

    public static String insert(long id) {
        return " INSERT INTO garbage_state(name) VALUES " + "("+id +",name);";
    }
}
