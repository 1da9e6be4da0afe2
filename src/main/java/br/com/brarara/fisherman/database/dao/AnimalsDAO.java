/*
 * Reads the game's animal catalogue from SQLite and turns rows into AquaticAnimal objects: a Fish
 * when the stored type is a prey type, a Predator otherwise. Most queries join animals with the
 * animals_levels link table, filter by level number and by the animal's status, and return one
 * object per matching link row. The class also holds the table's schema and seed statements.
 * Unlocking is passed to an AnimalsLevelDAO built on the same SQLiteHelper, so both classes write
 * to the same database.
 */
package br.com.brarara.fisherman.database.dao;

import android.database.Cursor;

import br.com.brarara.fisherman.anim.AquaticAnimal;
import br.com.brarara.fisherman.anim.Predator;
import br.com.brarara.fisherman.anim.fish.Fish;
import br.com.brarara.fisherman.dao.IAnimalsDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.Animal;
import br.com.brarara.fisherman.entity.AnimalBean;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.TypeAnimal;

import com.badlogic.gdx.utils.Array;

public class AnimalsDAO implements IAnimalsDAO {

	private final SQLiteHelper connection;
	/**
	 * Created in the constructor from the same helper, so link-table updates reach the database
	 * this class reads.
	 */
	private final AnimalsLevelDAO animalsLevelDAO;

	public AnimalsDAO(SQLiteHelper connection) {
		this.connection = connection;
		animalsLevelDAO = new AnimalsLevelDAO(connection);
	}

	/**
	 * The type column holds a TypeAnimal constant name, which the readers parse back with
	 * TypeAnimal.valueOf. status_id belongs to the animal itself and is separate from the
	 * per-level status in animals_levels.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE animals (" + "_id INTEGER NOT NULL PRIMARY KEY, " + "name TEXT NOT NULL,"
	    + "type TEXT NOT NULL," + "swim_speed REAL NOT NULL," + "listen_speed REAL NOT NULL," + "price INTEGER NOT NULL,"
	    + "points INTEGER NOT NULL," + "status_id INTEGER NOT NULL," + "FOREIGN KEY (status_id) REFERENCES status(_id)" + ")";

	public static final String DROP_TABLE = "DROP TABLE IF EXISTS animals";

	/**
	 * Inserts twelve rows, A1 to A12, in one statement, all with FREE status. _id is left to
	 * SQLite, so on an empty table the rows get ids 1 to 12 in this order. The animal_id literals
	 * in the animals_levels seed refer to those ids.
	 */
	public static final String INSERT = " INSERT INTO animals(name,type,swim_speed, listen_speed, price, points, status_id) " +
			"VALUES ('" + Animal.A1.name + "','" + Animal.A1.type.name() + "'," + Animal.A1.swimSpeed + "," + Animal.A1.listenSpeed +
			"," + Animal.A1.price + "," + Animal.A1.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A2.name + "','" + Animal.A2.type.name() + "'," + Animal.A2.swimSpeed + "," + Animal.A2.listenSpeed +
			"," + Animal.A2.price + "," + Animal.A2.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A3.name + "','" + Animal.A3.type.name() + "'," + Animal.A3.swimSpeed + "," + Animal.A3.listenSpeed +
			"," + Animal.A3.price + "," + Animal.A3.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A4.name + "','" + Animal.A4.type.name() + "'," + Animal.A4.swimSpeed + "," + Animal.A4.listenSpeed +
			"," + Animal.A4.price + "," + Animal.A4.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A5.name + "','" + Animal.A5.type.name() + "'," + Animal.A5.swimSpeed + "," + Animal.A5.listenSpeed +
			"," + Animal.A5.price + "," + Animal.A5.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A6.name + "','" + Animal.A6.type.name() + "'," + Animal.A6.swimSpeed + "," + Animal.A6.listenSpeed +
			"," + Animal.A6.price + "," + Animal.A6.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A7.name + "','" + Animal.A7.type.name() + "'," + Animal.A7.swimSpeed + "," + Animal.A7.listenSpeed +
			"," + Animal.A7.price + "," + Animal.A7.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A8.name + "','" + Animal.A8.type.name() + "'," + Animal.A8.swimSpeed + "," + Animal.A8.listenSpeed +
			"," + Animal.A8.price + "," + Animal.A8.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A9.name + "','" + Animal.A9.type.name() + "'," + Animal.A9.swimSpeed + "," + Animal.A9.listenSpeed +
			"," + Animal.A9.price + "," + Animal.A9.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A10.name + "','" + Animal.A10.type.name() + "'," + Animal.A10.swimSpeed + "," + Animal.A10.listenSpeed +
			"," + Animal.A10.price + "," + Animal.A10.points + "," + Status.FREE.id + ")," +
			"('" + Animal.A11.name + "','" + Animal.A11.type.name() + "'," + Animal.A11.swimSpeed + "," + Animal.A11.listenSpeed +
			"," + Animal.A11.price + "," + Animal.A11.points + "," + Status.FREE.id + ")," +
			" ('" + Animal.A12.name + "','" + Animal.A12.type.name() + "'," + Animal.A12.swimSpeed + "," + Animal.A12.listenSpeed +
			"," + Animal.A12.price + "," + Animal.A12.points + "," + Status.FREE.id + ")";

	@Override
	public Array<AquaticAnimal> listLimitedByLevel(long id) {
		// The column order is the contract that list() reads by index: 0 is the link row id, 1 the
		// animal id, then name, type, swim speed, listen speed, price and points. There is no
		// grouping, so an animal with six link rows for the level comes back as six objects.
		final String query = "SELECT  al._id, ani._id, ani.name, ani.type, ani.swim_speed, ani.listen_speed, ani.price, ani.points FROM animals AS ani " +
				" INNER JOIN animals_levels AS al " +
				" ON al.animal_id = ani._id " +
				"WHERE al.level_id = ? " +
				" AND ( ani.status_id = ? " +
				" OR " +
				" ani.status_id = ? ) ";

		return list(query, new String[]{String.valueOf(id), String.valueOf(Status.FREE.id), String.valueOf(Status.PURCHASED.id)});
	}

	@Override
	public Array<AquaticAnimal> listUntilLevel(long id) {
		// Same as listLimitedByLevel except level_id <= ?, so the rows of every lower level are
		// included as well.
		final String query = "SELECT  al._id, ani._id, ani.name, ani.type, ani.swim_speed, ani.listen_speed, ani.price, ani.points FROM animals AS ani " +
				" INNER JOIN animals_levels AS al " +
				" ON al.animal_id = ani._id " +
				"WHERE al.level_id <= ? " +
				" AND ( ani.status_id = ? " +
				" OR " +
				" ani.status_id = ? )";

		return list(query, new String[]{String.valueOf(id), String.valueOf(Status.FREE.id), String.valueOf(Status.PURCHASED.id)});
	}

	@Override
	public Array<AquaticAnimal> listPreysUntilLevel(long id) {

		// Keeps only prey whose link row is UNLOCK and whose animal status is FREE or PURCHASED.
		// GROUP by name collapses the repeated link rows to one result per name. Because al._id is
		// neither grouped nor aggregated, SQLite takes it from any one row of the group.
		final String query = "SELECT  al._id, ani._id, ani.name, ani.type, ani.swim_speed, ani.listen_speed, ani.price, ani.points FROM animals AS ani " +
				" INNER JOIN animals_levels AS al " +
				" ON al.animal_id = ani._id " +
				"WHERE al.level_id <= ? " +
				" AND " +
				" ani.type = ? " +
				" AND ( ani.status_id = ? " +
				" OR " +
				" ani.status_id = ? ) " +
				" AND " +
				" al.status_id = ? " +
				" GROUP by name";

		// Argument order follows the placeholders: level, prey type name, the two animal statuses,
		// then the link status.
		final String[] args = new String[]{String.valueOf(id), TypeAnimal.PREY.name(), String.valueOf(Status.FREE.id), String.valueOf(Status.PURCHASED.id), String.valueOf(Status.UNLOCK.id)};

		Cursor cursor = connection.getReadableDatabase().rawQuery(query, args);

		Array<AquaticAnimal> animals = null;
		if (cursor.moveToFirst()) {
			animals = new Array<>();
			do {
				// Fish is built without checking the type, because the query has already filtered
				// on PREY.
				animals.add(new Fish(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3),
				    cursor.getFloat(4), cursor.getFloat(5), cursor.getLong(6), cursor.getInt(7)));
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Null, not an empty Array, when nothing matches.
		return animals;
	}

	/**
	 * Shared reader for the two level queries, which rely on its column indexes 0 to 7. It returns
	 * null when the cursor is empty, so callers of listLimitedByLevel and listUntilLevel must
	 * check for null.
	 */
	private Array<AquaticAnimal> list(String query, String[] args) {
		Cursor cursor = connection.getReadableDatabase().rawQuery(query, args);

		Array<AquaticAnimal> animals = null;
		if (cursor.moveToFirst()) {
			animals = new Array<>();
			do {
				// The type text has to match a TypeAnimal constant exactly, otherwise valueOf
				// throws IllegalArgumentException and the loop stops before the cursor is closed.
				AquaticAnimal animal = TypeAnimal.valueOf(cursor.getString(3)).isPrey() ?
						new Fish(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3), cursor.getFloat(4), cursor.getFloat(5), cursor.getLong(6), cursor.getInt(7))
						: new Predator(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3), cursor.getFloat(4), cursor.getFloat(5), cursor.getLong(6), cursor.getInt(7));
				animals.add(animal);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return animals;
	}

	@Override
	public int unlockFreeAnimals(long levelNumber) {
		// The level number is passed straight through. The count of link rows changed comes back
		// from the update.
		return animalsLevelDAO.unlockFreeAnimals(levelNumber);
	}

	@Override
	public Array<AnimalBean> list(long id) {
		return null;
	}

	@Override
	public AnimalBean load(long id) {

		// The column order matches the AnimalBean constructor's parameters. _id is the primary
		// key, so at most one row comes back. The result is null when the id is absent.
		final String[] columns = new String[]{"_id", "name", "type", "swim_speed", "listen_speed", "price", "points"};
		final String where = "_id = ?";
		final String[] args = new String[]{String.valueOf(id)};
		Cursor cursor = connection.getReadableDatabase().query("animals", columns, where, args, null, null, null);

		AnimalBean animal = null;
		if (cursor.moveToFirst()) {
			animal = new AnimalBean(cursor.getLong(0),
					cursor.getString(1),
					cursor.getString(2),
					cursor.getFloat(3),
					cursor.getFloat(4),
					cursor.getLong(5),
					cursor.getLong(6));
		}
		cursor.close();

		return animal;
	}

	@Override
	public Array<AquaticAnimal> list(Status status) {

		// The status is matched by name through the status table, so status.name() must equal the
		// stored status name. The filter is on the link row's status, not the animal's own
		// status_id. GROUP BY a._id keeps one result per animal, with an arbitrary link id.
		final String query = "SELECT  al._id, a._id, a.name, a.type, a.swim_speed, a.listen_speed, a.price, a.points FROM animals AS a " +
				" INNER JOIN animals_levels AS al " +
				" ON al.animal_id = a._id " +
				"INNER JOIN status AS s " +
				" ON al.status_id = s._id " +
				"WHERE s.name = ? " +
				" GROUP BY a._id";

		Cursor cursor = connection.getReadableDatabase().rawQuery(query, new String[]{status.name()});

		// Unlike the other list methods, this one returns an empty Array when there are no rows.
		Array<AquaticAnimal> animals = new Array<>();
		if (cursor.moveToFirst()) {
			do {
				// Predator rows pass the filter but are dropped here, so the result holds only
				// Fish.
				if (TypeAnimal.valueOf(cursor.getString(3)).isPrey()) {
					animals.add(new Fish(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3),
							cursor.getFloat(4), cursor.getFloat(5), cursor.getLong(6), cursor.getInt(7)));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();

		return animals;
	}
}
