/*
 * Stores the game's levels in SQLite, one row per level with its number, a maximum score and a
 * status id pointing into the status table. The seed rows come from the Level enum. The DAO reads
 * one level either by row id or by level number, and changes a level's status by number. Reads
 * close their cursor whether or not a row is found, and return null when nothing matches.
 */
package br.com.brarara.fisherman.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.brarara.fisherman.dao.ILevelDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.LevelBean;
import br.com.brarara.fisherman.entity.Status;

public class LevelsDAO implements ILevelDAO {

    /**
     * Each Level.insert() fragment is joined with commas after VALUES, so each must be a
     * parenthesized tuple of number, maximum_score and status_id. The thirty tuples run from L1 to
     * L30, which gives them _id 1 to 30 on an empty table. A constant added to Level gets a row
     * only if it is also added here.
     */
    public static final String

            CREATE_TABLE = "CREATE TABLE levels (_id INTEGER NOT NULL PRIMARY KEY, " +
            "number INTEGER NOT NULL, " +
            "maximum_score INTEGER NOT NULL , " +
            "status_id INTEGER NOT NULL DEFAULT 1, " +
            "FOREIGN KEY (status_id) REFERENCES status(_id) )",

            INSERT = " INSERT INTO levels(number,maximum_score,status_id) VALUES " +
            Level.L1.insert() + "," +
            Level.L2.insert() + "," +
            Level.L3.insert() + "," +
            Level.L4.insert() + "," +
            Level.L5.insert() + "," +
            Level.L6.insert() + "," +
            Level.L7.insert() + "," +
            Level.L8.insert() + "," +
            Level.L9.insert() + "," +
            Level.L10.insert() + "," +
            Level.L11.insert() + "," +
            Level.L12.insert() + "," +
            Level.L13.insert() + "," +
            Level.L14.insert() + "," +
            Level.L15.insert() + "," +
            Level.L16.insert() + "," +
            Level.L17.insert() + "," +
            Level.L18.insert() + "," +
            Level.L19.insert() + "," +
            Level.L20.insert() + "," +
            Level.L21.insert() + "," +
            Level.L22.insert() + "," +
            Level.L23.insert() + "," +
            Level.L24.insert() + "," +
            Level.L25.insert() + "," +
            Level.L26.insert() + "," +
            Level.L27.insert() + "," +
            Level.L28.insert() + "," +
            Level.L29.insert() + "," +
            Level.L30.insert()+ ";",

            DROP_TABLE = "DROP TABLE IF EXISTS levels";

    private final SQLiteHelper connection;

    public LevelsDAO(SQLiteHelper connection) {
        this.connection = connection;
    }

    /**
     * Looks up by the primary key _id. Java picks this overload only for a long argument, so
     * load(5) with an int literal goes to the level-number lookup instead.
     */
    @Override
    public LevelBean load(long id) {
        final String[] columns = new String[] {"_id","number", "maximum_score", "status_id"},
                args = new String[] {String.valueOf(id)};

        Cursor c = this.connection.getReadableDatabase()
                .query("levels", columns, "_id = ?", args, null , null, null);

        if (c.moveToFirst()) {
            LevelBean levelsBean = new LevelBean(c.getLong(0),c.getInt(1), c.getInt(2),
                    c.getLong(3));

            c.close();

            return levelsBean;
        }
        c.close();

        return null;
    }

    /**
     * Looks up by the number column, which is not declared unique; if two rows shared a number,
     * only the first one returned would be used.
     */
    @Override
    public LevelBean load(int levelNumber) {
        final String[] columns = new String[] {"_id","number", "maximum_score", "status_id"},
                args = new String[] {String.valueOf(levelNumber)};

        Cursor c = this.connection.getReadableDatabase()
                .query("levels", columns, "number = ?", args, null , null, null);

        if (c.moveToFirst()) {
            LevelBean levelsBean = new LevelBean(c.getLong(0), c.getInt(1), c.getInt(2),
                    c.getLong(3));

            c.close();

            return levelsBean;
        }
        c.close();

        return null;
    }

    /**
     * Returns how many level rows with that number changed, or 0 when the number is not in the
     * table.
     */
    @Override
    public int updateStatus(int levelNumber, Status status) {
        ContentValues cv = new ContentValues();
        cv.put("status_id", status.id);

        final String[] args = new String[] {String.valueOf(levelNumber)};

        return this.connection.getWritableDatabase().update("levels", cv,
                "number = ?",
                args);
    }
}
