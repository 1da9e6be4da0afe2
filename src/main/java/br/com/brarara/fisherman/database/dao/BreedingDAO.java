/*
 * Stores breeding timers keyed by an animals_levels row id. save adds a timer row, isBreeding
 * reports the largest timer stored for that id, or 0 when there is none, and delete removes every
 * timer row for the id.
 */
package br.com.brarara.fisherman.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.brarara.fisherman.dao.IBreedingDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;

public class BreedingDAO implements IBreedingDAO {

	private final SQLiteHelper connection;

	public BreedingDAO(SQLiteHelper connection) {
		this.connection = connection;
	}

	public static final String CREATE_TABLE = "CREATE TABLE breeding (" + "_id INTEGER NOT NULL PRIMARY KEY, "
	    + "animal_level_id INTEGER NOT NULL, " + "timer INTEGER NOT NULL," + "FOREIGN KEY (animal_level_id) REFERENCES animals_levels(_id))";

	public static final String DROP_TABLE = "DROP TABLE IF EXISTS breeding";

	@Override
	public long save(long id, long timer) {
		ContentValues cv = new ContentValues();
		cv.put("animal_level_id", id);
		cv.put("timer", timer);
		// Returns the new row id, or -1 if SQLiteDatabase.insert fails. Several rows may share one
		// animal_level_id.
		return connection.getWritableDatabase().insert("breeding", null, cv);
	}

	@Override
	public long isBreeding(long id) {
		final String[] columns = new String[] { "timer" };
		final String where = "animal_level_id = ? ";
		final String[] whereArgs = new String[] { String.valueOf(id) };
		// Descending order puts the largest timer first, so reading only the first row gives the
		// maximum.
		final String sort = "timer DESC";
		
		Cursor cursor = connection.getReadableDatabase().query("breeding", columns, where, whereArgs, null, null, sort);

		// A missing row and a stored timer of 0 both give 0.
		long timer = 0;
		if (cursor.moveToFirst()) {
			timer = cursor.getLong(0);
		}
		cursor.close();

		return timer;
	}

	@Override
	public int delete(long id) {
		final String where = "animal_level_id = ? ";
		final String[] whereArgs = new String[] { String.valueOf(id) };

		// Returns how many rows were removed.
		return connection.getWritableDatabase().delete("breeding", where, whereArgs);
	}
}
