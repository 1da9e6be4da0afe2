/*
 * Manages animals_levels, the link table that ties an animal to the level where it appears and
 * gives each pairing its own status. Its schema and seed data are used when the database is built.
 * Its one method unlocks pairings up to a level, and AnimalsDAO reaches it through
 * unlockFreeAnimals. AnimalsDAO's readers select this table's _id as the first column of each
 * object they build.
 */
package br.com.brarara.fisherman.database.dao;

import android.content.ContentValues;

import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.Level;
import br.com.brarara.fisherman.entity.Status;

public class AnimalsLevelDAO {

	/**
	 * Supplied by the caller, and in AnimalsDAO the same helper that it uses itself.
	 */
	private final SQLiteHelper connection;

	public AnimalsLevelDAO(SQLiteHelper connection) {
		this.connection = connection;
	}

	/**
	 * status_id falls back to 1 when an insert leaves it out. level_id is compared with
	 * Level.number values in every query, and the seed stores those numbers, not the ids of rows
	 * in levels.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE animals_levels (" +
			"_id INTEGER NOT NULL PRIMARY KEY, " +
			"animal_id INTEGER NOT NULL, " +
			"level_id INTEGER NOT NULL, " +
			"status_id INTEGER NOT NULL DEFAULT 1," +
			"FOREIGN KEY (animal_id) REFERENCES animals(_id)," +
			"FOREIGN KEY (level_id) REFERENCES levels(_id)," +
			"FOREIGN KEY (status_id) REFERENCES status(_id)" + ")";

	public static final String DROP_TABLE = "DROP TABLE IF EXISTS animals_levels";

	/**
	 * One row stands for one appearance, so pairs repeat. Animal 1 has six UNLOCK rows at L1.
	 * Animals 2 to 5 have six LOCK rows at L2, L5, L10 and L15. Animals 6 to 8 have four rows each
	 * at L20, L25 and L30. Animal 9 has three rows each at L2 and L5, animal 10 at L10 and L15,
	 * and animal 11 at L20, L25 and L30. The levels readers return one object per row, so these
	 * counts set how many copies appear.
	 */
	public static final String INSERT = " INSERT INTO animals_levels(animal_id,level_id,status_id) " +
	    "VALUES (1," + Level.L1.number + "," + Status.UNLOCK.id + ")," + "(1," + Level.L1.number + "," + Status.UNLOCK.id + ")," +
	    "(1," + Level.L1.number + "," + Status.UNLOCK.id + ")," + "(1," + Level.L1.number + "," + Status.UNLOCK.id + ")," +
	    "(1," + Level.L1.number + "," + Status.UNLOCK.id + ")," + "(1," + Level.L1.number + "," + Status.UNLOCK.id + ")," +
	    "(2," + Level.L2.number + "," + Status.LOCK.id + ")," + "(2," + Level.L2.number + "," + Status.LOCK.id + ")," +
	    "(2," + Level.L2.number + "," + Status.LOCK.id + ")," + "(2," + Level.L2.number + "," + Status.LOCK.id + ")," +
	    "(2," + Level.L2.number + "," + Status.LOCK.id + ")," + "(2," + Level.L2.number + "," + Status.LOCK.id + ")," +
	    "(9," + Level.L2.number + "," + Status.LOCK.id + ")," + "(9," + Level.L2.number + "," + Status.LOCK.id + ")," +
	    "(9," + Level.L2.number + "," + Status.LOCK.id + ")," +
	    "(3," + Level.L5.number + "," + Status.LOCK.id + ")," + "(3," + Level.L5.number + "," + Status.LOCK.id + ")," +
	    "(3," + Level.L5.number + "," + Status.LOCK.id + ")," + "(3," + Level.L5.number + "," + Status.LOCK.id + ")," +
	    "(3," + Level.L5.number + "," + Status.LOCK.id + ")," + "(3," + Level.L5.number + "," + Status.LOCK.id + ")," +
	    "(9," + Level.L5.number + "," + Status.LOCK.id + ")," + "(9," + Level.L5.number + "," + Status.LOCK.id + ")," +
	    "(9," + Level.L5.number + "," + Status.LOCK.id + ")," +
	    "(4," + Level.L10.number + "," + Status.LOCK.id + ")," + "(4," + Level.L10.number + "," + Status.LOCK.id + ")," +
	    "(4," + Level.L10.number + "," + Status.LOCK.id + ")," + "(4," + Level.L10.number + "," + Status.LOCK.id + ")," +
	    "(4," + Level.L10.number + "," + Status.LOCK.id + ")," + "(4," + Level.L10.number + "," + Status.LOCK.id + ")," +
	    "(10," + Level.L10.number + "," + Status.LOCK.id + ")," + "(10," + Level.L10.number + "," + Status.LOCK.id + ")," +
	    "(10," + Level.L10.number + "," + Status.LOCK.id + ")," +
	    "(5," + Level.L15.number + "," + Status.LOCK.id + ")," + "(5," + Level.L15.number + "," + Status.LOCK.id + ")," +
	    "(5," + Level.L15.number + "," + Status.LOCK.id + ")," + "(5," + Level.L15.number + "," + Status.LOCK.id + ")," +
	    "(5," + Level.L15.number + "," + Status.LOCK.id + ")," + "(5," + Level.L15.number + "," + Status.LOCK.id + ")," +
	    "(10," + Level.L15.number + "," + Status.LOCK.id + ")," + "(10," + Level.L15.number + "," + Status.LOCK.id + ")," +
	    "(10," + Level.L15.number + "," + Status.LOCK.id + ")," +
	    "(6," + Level.L20.number + "," + Status.LOCK.id + ")," + "(6," + Level.L20.number + "," + Status.LOCK.id + ")," +
	    "(6," + Level.L20.number + "," + Status.LOCK.id + ")," + "(6," + Level.L20.number + "," + Status.LOCK.id + ")," +
	    "(11," + Level.L20.number + "," + Status.LOCK.id + ")," + "(11," + Level.L20.number + "," + Status.LOCK.id + ")," +
	    "(11," + Level.L20.number + "," + Status.LOCK.id + ")," +
	    "(7," + Level.L25.number + "," + Status.LOCK.id + ")," + "(7," + Level.L25.number + "," + Status.LOCK.id + ")," +
	    "(7," + Level.L25.number + "," + Status.LOCK.id + ")," + "(7," + Level.L25.number + "," + Status.LOCK.id + ")," +
	    "(11," + Level.L25.number + "," + Status.LOCK.id + ")," + "(11," + Level.L25.number + "," + Status.LOCK.id + ")," +
	    "(11," + Level.L25.number + "," + Status.LOCK.id + ")," +
	    "(8," + Level.L30.number + "," + Status.LOCK.id + ")," + "(8," + Level.L30.number + "," + Status.LOCK.id + ")," +
	    "(8," + Level.L30.number + "," + Status.LOCK.id + ")," + "(8," + Level.L30.number + "," + Status.LOCK.id + ")," +
	    "(11," + Level.L30.number + "," + Status.LOCK.id + ")," + "(11," + Level.L30.number + "," + Status.LOCK.id + ")," +
	    "(11," + Level.L30.number + "," + Status.LOCK.id + ");";

	/**
	 * Moves every LOCK row at or below the given level number to UNLOCK; rows already unlocked are
	 * left alone. For example, called with Level.L2.number, and assuming that number is below
	 * L5's, the nine L2 rows change: six for animal 2 and three for animal 9. The L1 rows are
	 * already UNLOCK and are not counted.
	 */
	public int unlockFreeAnimals(long levelNumber) {
		ContentValues values = new ContentValues();
		values.put("status_id", Status.UNLOCK.id);

		final String whereClause = "level_id <= ? AND status_id = ?";
		final String[] whereArgs = new String[]{String.valueOf(levelNumber), String.valueOf(Status.LOCK.id)};

		// Returns the number of rows SQLite changed, which is 0 when none match.
		return connection.getWritableDatabase().update("animals_levels", values, whereClause, whereArgs);
	}
}
