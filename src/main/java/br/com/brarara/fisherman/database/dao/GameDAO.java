/*
 * Keeps the game-progress row in SQLite: the tutorial flag, level, points, coins and a garbage
 * timer. The INSERT seeds a single row. Every update runs without a WHERE clause, so each write
 * changes all rows of the table. Each read uses the first row returned, and reads fall back to
 * defaults when the table is empty.
 */
package br.com.brarara.fisherman.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.brarara.fisherman.dao.IGameDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.GameBean;
import br.com.brarara.fisherman.entity.Level;

public class GameDAO implements IGameDAO {

    /**
     * CREATE_TABLE already includes timer_from_garbage, so ALTER_TABLE only applies to a game
     * table built without that column; SQLite rejects it on a table that has the column. The seed
     * row leaves tutorial at its default of 1 and timer_from_garbage at 0.
     */
    public static final String

            CREATE_TABLE = "CREATE TABLE game (" +
            "_id INTEGER NOT NULL PRIMARY KEY, " +
            "tutorial INTEGER NOT NULL DEFAULT 1," +
            "level_id INTEGER NOT NULL DEFAULT 1," +
            "points INTEGER NOT NULL DEFAULT 0, " +
            "coins INTEGER NOT NULL DEFAULT 0, " +
            "timer_from_garbage INTEGER NOT NULL DEFAULT 0," +
            "FOREIGN KEY (level_id) REFERENCES levels(_id) ) ",

            ALTER_TABLE = "ALTER TABLE game ADD COLUMN timer_from_garbage INTEGER NOT NULL DEFAULT 0",

            INSERT = " INSERT INTO game(level_id,points,coins)" +
                    "VALUES (1,0,0);",

            DROP_TABLE = "DROP TABLE IF EXISTS game";

    private final SQLiteHelper connection;

    public GameDAO(SQLiteHelper connection) {
        this.connection = connection;
    }

    /**
     * True only when a row exists and its tutorial column holds 1; an empty table gives false.
     */
    @Override
    public boolean isTutorial() {
        final Cursor cursor = this.connection.getReadableDatabase()
                .rawQuery("SELECT tutorial FROM game", null);

        int tutorial = 0;

        if (cursor.moveToNext()) {
            tutorial = cursor.getInt(0);
        }
        cursor.close();

        return tutorial == 1;
    }

    /**
     * Writes 0, so isTutorial returns false from then on.
     */
    @Override
    public void finishedTutorial() {
        this.connection.getWritableDatabase()
                .execSQL("UPDATE game SET tutorial = ?", new String[]{String.valueOf(0)});
    }


    @Override
    public void updateCoins(long coins) {
        this.connection.getWritableDatabase()
                .execSQL("UPDATE game SET coins = ?", new String[]{String.valueOf(coins)});
    }

    @Override
    public void updatePoints(int points) {
        this.connection.getWritableDatabase()
                .execSQL("UPDATE game SET points = ?", new String[]{String.valueOf(points)});
    }

    /**
     * Returns the number of game rows changed, which is 1 with the single seeded row.
     */
    @Override
    public int updateLevel(long level) {
        ContentValues values = new ContentValues();
        values.put("level_id", level);

        return this.connection.getWritableDatabase().update("game", values, null, null);
    }

    /**
     * Falls back to Level.L1's number when the table has no row.
     */
    @Override
    public int getLevel() {
        final Cursor cursor = this.connection.getReadableDatabase()
                .rawQuery("SELECT level_id FROM game", null);

        int level = Level.L1.number;

        if (cursor.moveToNext()) {
            level = cursor.getInt(0);
        }
        cursor.close();

        return level;
    }

    @Override
    public int getCoins() {
        final Cursor cursor = this.connection.getReadableDatabase()
                .rawQuery("SELECT coins FROM game", null);

        int coins = 0;

        if (cursor.moveToNext()) {
            coins = cursor.getInt(0);
        }
        cursor.close();

        return coins;
    }

    @Override
    public int saveTimerFromGarbage(long time) {
        ContentValues values = new ContentValues();
        values.put("timer_from_garbage", time);

        return this.connection.getWritableDatabase().update("game", values, null, null);
    }

    @Override
    public boolean save() {
        return false;
    }

    /**
     * Columns are read by position, so the projection order must match the GameBean constructor's
     * arguments: id, level, points, coins, then the timer. Returns null on an empty table.
     */
    @Override
    public GameBean load() {
        final Cursor cursor = this.connection.getReadableDatabase().query("game",
                new String[]{"_id","level_id","points","coins","timer_from_garbage"}, null, null,
                null,null,null);

        GameBean gameBean = null;

        if (cursor.moveToFirst()) {
            gameBean = new GameBean(cursor.getLong(0),cursor.getLong(1),cursor.getInt(2),
                    cursor.getLong(3), cursor.getLong(4));
        }

        cursor.close();

        return gameBean;
    }
}
