/*
 * Keeps the bucket, one table row per animal held, with each row pointing to an animal id. Readers
 * join bucket with animals and rebuild a Fish for prey types or a Predator otherwise, one object
 * per bucket row. allocateSpace counts all rows, count counts the rows for one animal, and delete
 * removes that animal's most recently inserted rows.
 */
package br.com.brarara.fisherman.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.Predator;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.dao.IBucketDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.TypeAnimal;
import br.com.brarara.fisherman.entity.tools.Bucket;

import com.badlogic.gdx.utils.Array;

public class BucketDAO implements IBucketDAO {

	private final SQLiteHelper connection;

	public BucketDAO(SQLiteHelper connection) {
		this.connection = connection;
	}

	/**
	 * No uniqueness on animal_id, so holding three of the same animal means three rows.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE bucket (" + "_id INTEGER NOT NULL PRIMARY KEY," + " animal_id TEXT NOT NULL,"
	    + " FOREIGN KEY (animal_id) REFERENCES animals(_id) )";

	public static final String DROP_TABLE = "DROP TABLE IF EXISTS bucket";

	@Override
	public int allocateSpace() {

		// Counts every row for all animals. The result is 0 for an empty table.
		final String query = "SELECT COUNT(*) AS total FROM bucket";

		final Cursor cursor = connection.getReadableDatabase().rawQuery(query, null);

		int size = 0;
		if (cursor.moveToFirst()) {
			size = cursor.getInt(0);
		}
		cursor.close();
		return size;
	}

	@Override
	public Array<AquaticAnimal> list() {
		// Uses the constructor without a link id, because bucket rows reference animals directly.
		// Ordering by animal id keeps copies of the same animal next to each other.
		final String query = "SELECT a._id, a.name, a.type, a.swim_speed, a.listen_speed, a.price, a.points FROM animals AS a "
		    + " INNER JOIN bucket AS b " + " ON a._id = b.animal_id" + " ORDER BY a._id";

		Cursor cursor = connection.getReadableDatabase().rawQuery(query, null);

		Array<AquaticAnimal> animals = new Array<AquaticAnimal>();
		if (cursor.moveToFirst()) {
			do {
				animals.add(TypeAnimal.valueOf(cursor.getString(2)).isPrey() ?
						new Fish(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4), cursor.getLong(5), cursor.getInt(6))
				:			new Predator(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4), cursor.getLong(5), cursor.getInt(6)));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return animals;
	}

	@Override
	public Array<AquaticAnimal> list(long id) {
		// The join yields one row per bucket entry for this animal, so the Array's size equals
		// count(id). It is empty, not null, when there are none.
		final String query = "SELECT a._id, a.name, a.type, a.swim_speed, a.listen_speed, a.price, a.points FROM animals AS a "
		    + " INNER JOIN bucket AS b " + " ON a._id = b.animal_id" + " WHERE a._id = ? ";

		final String[] args = new String[] { String.valueOf(id) };

		Cursor cursor = connection.getReadableDatabase().rawQuery(query, args);

		Array<AquaticAnimal> animals = new Array<AquaticAnimal>();
		if (cursor.moveToFirst()) {
			do {
				animals.add(TypeAnimal.valueOf(cursor.getString(2)).isPrey() ?
						new Fish(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4), cursor.getLong(5), cursor.getInt(6))
						:					new Predator(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4), cursor.getLong(5), cursor.getInt(6)));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return animals;
	}

	@Override
	public long save(AquaticAnimal aquaticAnimal) {

		ContentValues cv = new ContentValues();
		// Only the animal id is stored, and SQLite assigns the row _id.
		cv.put("animal_id", aquaticAnimal.getId());

		return connection.getWritableDatabase().insert("bucket", null, cv);
	}

	@Override
	public void delete(long id) {
		// Removes a single entry, the newest one for this animal.
		delete(id, 1);
	}

	@Override
	public void delete(long id, int size) {

		// The subquery takes the highest _id values, which are the latest inserts. For example,
		// with rows 3, 5 and 8 for animal 2, delete(2, 2) removes 8 and 5 and keeps 3.
		String sql = "DELETE FROM bucket WHERE _id IN " + "(SELECT _id FROM bucket WHERE animal_id = ? " + " ORDER BY _id DESC LIMIT ? )";

		final String[] bindArgs = new String[] { String.valueOf(id), String.valueOf(size) };

		connection.getWritableDatabase().execSQL(sql, bindArgs);
	}

	@Override
	public int count(long id) {

		// Counts bucket rows joined to the given animal, giving 0 when it has none.
		final String query = "SELECT  COUNT(*) FROM animals AS a " + " INNER JOIN bucket AS b " + " ON a._id = b.animal_id"
		    + " WHERE a._id = ? ";

		final String[] args = new String[] { String.valueOf(id) };

		Cursor cursor = connection.getReadableDatabase().rawQuery(query, args);

		int total = 0;
		if (cursor.moveToFirst()) {
			total = cursor.getInt(0);
			cursor.close();
		}

		return total;
	}

	@Override
	public int update(AquaticAnimal animal) {
		return 0;
	}

	@Override
	public Bucket load() {
		return null;
	}
}
