/*
 * Reads and changes the game's garbage items, each stored in SQLite with a type and a state. Each
 * loader joins garbage_type and garbage_state, so a Garbage receives type and state names rather
 * than ids. Loaders filter by a GarbageState or Garbage.Type through those names. Writes go the
 * other way, turning a state name back into its id with a subquery. Both lookup tables must
 * therefore hold rows whose names match the enum constants, which their own seed statements
 * provide.
 */
package br.com.brarara.fisherman.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.brarara.fisherman.dao.IGarbageDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.garbage.Garbage;
import br.com.brarara.fisherman.entity.garbage.GarbageState;

import com.badlogic.gdx.utils.Array;

public class GarbageDAO implements IGarbageDAO {

    /**
     * The seed adds 16 items. Each name appears once in a "_water" form with type_id 1 and once
     * plain with type_id 2, and every item starts with state_id 1. When garbage_type and
     * garbage_state are seeded into empty tables, SQLite hands out ids 1 and 2 in insert order.
     * That makes type 1 BACKGROUND, type 2 FOREGROUND and state 1 UNUSED.
     */
    public static final String CREATE_TABLE = "CREATE TABLE garbage (" +
            "_id INTEGER NOT NULL PRIMARY KEY, " +
            "name TEXT NOT NULL," +
            "type_id INTEGER NOT NULL," +
            "state_id INTEGER NOT NULL," +
            "FOREIGN KEY (type_id) REFERENCES garbage_type(_id)," +
            "FOREIGN KEY (state_id) REFERENCES garbage_state(_id))",
            
            INSERT = " INSERT INTO garbage(name,type_id,state_id) VALUES" +
                    " ('tin_water', 1,1)," +
                    "('bottle_brown_water', 1,1)," +
                    "('bottle_blue_water', 1,1)," +
                    "('bottle_green_water', 1,1)," +
                    "('shoe_water', 1,1)," +
                    "('car_plate_silver_water', 1,1)," +
                    "('car_plate_yellow_water', 1,1)," +
                    "('tire_water', 1,1)," +
                    "('tin', 2,1)," +
                    "('bottle_brown', 2,1)," +
                    "('bottle_blue', 2,1)," +
                    "('bottle_green', 2,1)," +
                    "('shoe', 2,1)," +
                    "('car_plate_silver', 2,1)," +
                    "('car_plate_yellow', 2,1)," +
                    "('tire', 2,1);",
            DROP_TABLE = "DROP TABLE IF EXISTS garbage";

    private SQLiteHelper connection;

    private GarbageTypeDAO garbageTypeDAO;

    public GarbageDAO(SQLiteHelper connection) {
        this.connection = connection;
        this.garbageTypeDAO = new GarbageTypeDAO(this.connection);
    }

    /**
     * Returns the first row the query gives for the state, or null when none match; with no ORDER
     * BY, the query does not fix which matching row that is.
     */
    @Override
    public Garbage load(GarbageState garbageState) {
        final Cursor cursor = this.connection.getReadableDatabase().rawQuery(
                "SELECT g._id ,g.name, gt.name, gs.name " +
                        "FROM garbage AS g  " +
                        "INNER JOIN garbage_type AS gt  " +
                        "ON g.type_id = gt._id " +
                        "INNER JOIN garbage_state AS gs  " +
                        "ON g.state_id = gs._id " +
                        "WHERE gs.name = ?",
                new String[]{garbageState.name()});

        Garbage garbage = null;

        if (cursor.moveToFirst()) {
            garbage = new Garbage(cursor.getLong(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3));
        }

        cursor.close();

        return garbage;
    }

    /**
     * Returns null rather than an empty array when no garbage has the state, so callers must check
     * for null before iterating. The array is sized from the cursor's row count before filling.
     */
    @Override
    public Array<Garbage> loadAll(GarbageState state) {
        Array<Garbage> garbageList = null;

        Cursor cursor = this.connection.getReadableDatabase().rawQuery(
                "SELECT g._id ,g.name, gt.name, gs.name " +
                        "FROM garbage AS g  " +
                        "INNER JOIN garbage_type AS gt  " +
                        "ON g.type_id = gt._id " +
                        "INNER JOIN garbage_state AS gs  " +
                        "ON g.state_id = gs._id " +
                        "WHERE gs.name = ?",
                new String[]{state.name()});

        if (cursor.moveToFirst()) {
            garbageList = new Array<Garbage>(cursor.getCount());

            do {
                Garbage garbage = new Garbage(cursor.getLong(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                garbageList.add(garbage);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return garbageList;
    }

    /**
     * Works like the filtered loader but over all garbage. The inner joins drop any row whose
     * type_id or state_id has no match in its lookup table.
     */
    @Override
    public Array<Garbage> loadAll() {
        Array<Garbage> garbageList = null;

        Cursor cursor = this.connection.getReadableDatabase().rawQuery(
                "SELECT g._id ,g.name, gt.name, gs.name " +
                        "FROM garbage AS g  " +
                        "INNER JOIN garbage_type AS gt  " +
                        "ON g.type_id = gt._id " +
                        "INNER JOIN garbage_state AS gs  " +
                        "ON g.state_id = gs._id",
                null);

        if (cursor.moveToFirst()) {
            garbageList = new Array<Garbage>(cursor.getCount());

            do {
                Garbage garbage = new Garbage(cursor.getLong(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                garbageList.add(garbage);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return garbageList;
    }

    /**
     * Matches the type's name in garbage_type; with the seed data, BACKGROUND gives the eight
     * "_water" items. Returns null when nothing matches.
     */
    @Override
    public Array<Garbage> loadAll(Garbage.Type type) {
        Array<Garbage> garbageList = null;

        Cursor cursor = this.connection.getReadableDatabase().rawQuery(
                "SELECT g._id ,g.name, gt.name, gs.name " +
                        "FROM garbage AS g  " +
                        "INNER JOIN garbage_type AS gt  " +
                        "ON g.type_id = gt._id " +
                        "INNER JOIN garbage_state AS gs  " +
                        "ON g.state_id = gs._id " +
                        "WHERE gt.name = ?",
                new String[]{type.name()});

        if (cursor.moveToFirst()) {
            garbageList = new Array<Garbage>(cursor.getCount());

            do {
                Garbage garbage = new Garbage(cursor.getLong(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                garbageList.add(garbage);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return garbageList;
    }

    /**
     * Only the state is written. The subquery maps the garbage's state name to its garbage_state
     * id, and the outer WHERE limits the change to that garbage's id.
     */
    @Override
    public int update(Garbage garbage) {
        Cursor cursor = this.connection.getWritableDatabase().rawQuery(
                "UPDATE garbage SET state_id =  " +
                        "( SELECT gs._id " +
                        "FROM garbage_state AS gs " +
                        "WHERE gs.name = ? " +
                        ") " +
                        "WHERE _id = ?", new String[]{garbage.getState().name(),
                        String.valueOf(garbage.getId())});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * With no outer WHERE, every garbage row is set to the given state at once, for example
     * returning all items to UNUSED.
     */
    @Override
    public int updateAll(GarbageState state) {
        Cursor cursor = this.connection.getWritableDatabase().rawQuery(
                "UPDATE garbage SET state_id =  " +
                        "( SELECT gs._id " +
                        "FROM garbage_state AS gs  " +
                        "WHERE gs.name = ?" +
                        ")", new String[]{state.name()});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Works on a database the caller passes in, with no DAO instance needed. It reads raw columns
     * without joins, so the third and fourth values given to Garbage are the type_id and state_id
     * numbers read as text. Returns null on an empty table.
     */
    public static Array<Garbage> list(SQLiteDatabase readableDatabase) {
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM garbage", null);

        Array<Garbage> garbageList = null;

        if (cursor.moveToFirst()) {
            garbageList = new Array<Garbage>(cursor.getCount());

            do {
                Garbage garbage = new Garbage(cursor.getLong(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                garbageList.add(garbage);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return garbageList;
    }

}
