/*
 * Stores and queries the fishing game's clients in SQLite through the shared SQLiteHelper. Static
 * SQL strings create, seed and drop the clients table. Its minimum_level_id and status_id columns
 * point at the levels and status tables, so those tables must exist before this one is filled.
 * Queries join status so the stored id becomes a Status constant, looked up by the status name.
 * Writes change status_id either for one client id or for every client at a given minimum level.
 * Each reading method takes a readable database, and each writing method a writable one, at the
 * moment it runs.
 */
package br.com.brarara.fisherman.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.brarara.fisherman.dao.IClientDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.ClientBean;
import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.Status;

import com.badlogic.gdx.utils.Array;

public class ClientDAO implements IClientDAO {

    /**
     * The seed adds 28 clients in ascending _id order. The first three are at Level.L1 and
     * unlocked. After them come one client at L3 and two for each later level through L26, all
     * locked. Every row has a coins multiplier of 1 and a points multiplier equal to the number in
     * its level's name, for example 5 for both L5 clients.
     */
    public static final String


            CREATE_TABLE = "CREATE TABLE clients (_id INTEGER NOT NULL PRIMARY KEY, " +
            "name TEXT NOT NULL," +
            "description TEXT NOT NULL," +
            "minimum_level_id INTEGER NOT NULL," +
            "coins_multiplier REAL NOT NULL," +
            "points_multiplier REAL NOT NULL," +
            "status_id INTEGER NOT NULL," +
            "FOREIGN KEY (minimum_level_id) REFERENCES levels(_id)," +
            "FOREIGN KEY (status_id) REFERENCES status(_id))",

            INSERT = " INSERT INTO clients(name,description,minimum_level_id,coins_multiplier,points_multiplier,status_id) VALUES " +
                    "('','',"+Level.L1.number+",1,1,"+Status.UNLOCK.id+")," +
                    "('',''," + Level.L1.number + ",1,1," + Status.UNLOCK.id + ")," +
                    "('',''," + Level.L1.number + ",1,1," + Status.UNLOCK.id + ")," +
                    "('',''," + Level.L3.number + ",1,3," + Status.LOCK.id + ")," +
                    "('',''," + Level.L5.number + ",1,5," + Status.LOCK.id + ")," +
                    "('',''," + Level.L5.number + ",1,5," + Status.LOCK.id + ")," +
                    "('',''," + Level.L7.number + ",1,7," + Status.LOCK.id + ")," +
                    "('','',"+Level.L7.number+",1,7,"+Status.LOCK.id+")," +
                    "('',''," + Level.L9.number + ",1,9," + Status.LOCK.id + ")," +
                    "('',''," + Level.L9.number + ",1,9," + Status.LOCK.id + ")," +
                    "('',''," + Level.L10.number + ",1,10," + Status.LOCK.id + ")," +
                    "('',''," + Level.L10.number + ",1,10," + Status.LOCK.id + ")," +
                    "('','',"+Level.L12.number+",1,12,"+Status.LOCK.id+")," +
                    "('',''," + Level.L12.number + ",1,12," + Status.LOCK.id + ")," +
                    "('',''," + Level.L14.number + ",1,14," + Status.LOCK.id + ")," +
                    "('',''," + Level.L14.number + ",1,14," + Status.LOCK.id + ")," +
                    "('',''," + Level.L16.number + ",1,16," + Status.LOCK.id + ")," +
                    "('','',"+Level.L16.number+",1,16,"+Status.LOCK.id+")," +
                    "('',''," + Level.L18.number + ",1,18," + Status.LOCK.id + ")," +
                    "('',''," + Level.L18.number + ",1,18," + Status.LOCK.id + ")," +
                    "('',''," + Level.L20.number + ",1,20," + Status.LOCK.id + ")," +
                    "('',''," + Level.L20.number + ",1,20," + Status.LOCK.id + ")," +
                    "('','',"+Level.L22.number+",1,22,"+Status.LOCK.id+")," +
                    "('',''," + Level.L22.number + ",1,22," + Status.LOCK.id + ")," +
                    "('',''," + Level.L24.number + ",1,24," + Status.LOCK.id + ")," +
                    "('',''," + Level.L24.number + ",1,24," + Status.LOCK.id + ")," +
                    "('',''," + Level.L26.number + ",1,26," + Status.LOCK.id + ")," +
                    "('','',"+Level.L26.number+",1,26,"+Status.LOCK.id+")",
            DROP_TABLE = "DROP TABLE IF EXISTS clients";

    /**
     * Supplies the database for every query and update; it is set once in the constructor.
     */
    private final SQLiteHelper connection;

    public ClientDAO(SQLiteHelper connection) {
        this.connection = connection;
    }

    @Override
    public ClientBean load(long id) {
        return null;
    }

    @Override
    public Array<ClientBean> list(long levelId) {
        return null;
    }

    @Override
    public Array<ClientBean> list(long levelId, long statusId, boolean random, int limit) {
        // Bound in placeholder order as text: the level ceiling, the requested status, the
        // unlocked status id, then the row limit.
        final String[] args = new String[] {String.valueOf(levelId),
                String.valueOf(statusId), String.valueOf(Status.UNLOCK.id),
                String.valueOf(limit)};

        // The OR puts unlocked clients in every result whatever statusId is; passing
        // Status.UNLOCK.id just repeats the same test. For example, levelId 5 with the LOCK status
        // id, random false and limit 3 returns the three highest-_id clients whose minimum level
        // is at most 5, locked or unlocked. With random true, matching rows are shuffled before
        // the limit is applied.
        final String sql = "SELECT c._id, c.name,description,coins_multiplier,points_multiplier, s.name " +
                "FROM clients AS c  " +
                "INNER JOIN status AS s  " +
                "ON c.status_id = s._id " +
                "WHERE minimum_level_id <= ? AND  (s._id = ? OR s._id = ?)" +
                (random ? " ORDER BY RANDOM() LIMIT ? " : " ORDER BY c._id DESC LIMIT ? ");

        final Cursor cursor = this.connection.getReadableDatabase().rawQuery(sql, args);

        // When the query returns no rows this array comes back empty, not null.
        final Array<ClientBean> array = new Array<ClientBean>();

        if (cursor.moveToFirst()) {
            do {
                // The status table's name column must spell a Status constant exactly, since
                // Status.valueOf throws IllegalArgumentException for any other text.
                array.add(new ClientBean(cursor.getLong(0), cursor.getString(1),
                        cursor.getString(2), cursor.getFloat(3),
                        cursor.getFloat(4), Status.valueOf(cursor.getString(5))));
            } while (cursor.moveToNext());

            cursor.close();
        }

        return array;
    }

    /**
     * Returns how many client rows changed: 1 when clientId exists, 0 when it does not, because
     * _id is the primary key.
     */
    @Override
    public int changeStatus(long clientId, long statusId) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("status_id", statusId);

        final String[] whereArgs = new String[] {String.valueOf(clientId)};

        return this.connection.getWritableDatabase().update("clients", contentValues,
                "_id = ? ", whereArgs);
    }

    /**
     * Changes every client whose minimum_level_id equals level, so one call can update several
     * rows; with the seed data, L5's number updates both L5 clients. Returns the number of rows
     * updated.
     */
    @Override
    public int updateStatus(int level, Status status) {
        ContentValues cv = new ContentValues();
        cv.put("status_id", status.id);

        String[] args = new String[] {String.valueOf(level)};

        return this.connection.getWritableDatabase().update("clients", cv,
                "minimum_level_id = ? ",
                args);
    }

    /**
     * Returns null when no client has clientId.
     */
    @Override
    public Status loadStatus(long clientId) {
        final Cursor c = this.connection.getReadableDatabase().rawQuery(
                "SELECT s.name " +
                        "FROM clients AS c  " +
                        "INNER JOIN status AS s ON s._id = c.status_id " +
                        "WHERE c._id = ?",
                new String[] {String.valueOf(clientId)});

        Status status = null;
        if (c.moveToFirst()) {
            status = Status.valueOf(c.getString(0));

            c.close();
        }

        return status;
    }

    /**
     * COUNT(*) always yields one row, so the result is the number of clients with statusId, or 0
     * when there are none.
     */
    @Override
    public int count(long statusId) {
        Cursor c = this.connection.getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM clients WHERE status_id = ?",
                        new String[]{String.valueOf(statusId)});
        int total = 0;

        if (c.moveToFirst()) {
            total = c.getInt(0);

            c.close();
        }

        return total;
    }
}
