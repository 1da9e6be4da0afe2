/*
 * Holds the SQL that creates, seeds and drops garbage_type, the lookup table whose names
 * GarbageDAO matches against Garbage.Type constants. The seed inserts BACKGROUND before
 * FOREGROUND, so on an empty table they get ids 1 and 2, the type_id values used in the garbage
 * seed.
 */
package br.com.brarara.fisherman.database.dao;

import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.garbage.Garbage;

public class GarbageTypeDAO {

    public static final String CREATE_TABLE = "CREATE TABLE garbage_type " +
            "(_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL)",

            INSERT = " INSERT INTO garbage_type(name)" +
                    " VALUES ('" + Garbage.Type.BACKGROUND.name() + "')," +
                    "('" + Garbage.Type.FOREGROUND.name() + "');",

            DROP_TABLE = "DROP TABLE IF EXISTS garbage_type";


    private final SQLiteHelper connection;

    public GarbageTypeDAO(SQLiteHelper connection) {
        this.connection = connection;
    }

    public static String insert(long id) {
        return " INSERT INTO garbage_type(name) VALUES " + "("+id +",name);";
    }
}
