/*
 * Builds and seeds the tool_updates table, which links each tool to its upgrades with a minimum
 * level, a percentage increase, a price and a status, and reads and changes those rows.
 * CREATE_TABLE has to run before INSERT, and the ids the rows hold point into the tools, upgrades,
 * levels and status tables. Every instance method asks the shared SQLiteHelper for a database on
 * each call. Status is the state the methods share: updateStatus moves all rows of one level at
 * once, purchaseUpgrade marks one tool/upgrade pair purchased, and the query methods count, list
 * or test rows by status.
 */
package br.com.brarara.fisherman.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.Bucket;
import br.com.brarara.fisherman.entity.tools.Hook;
import br.com.brarara.fisherman.entity.tools.Lead;
import br.com.brarara.fisherman.entity.tools.Line;
import br.com.brarara.fisherman.entity.tools.Rod;
import br.com.brarara.fisherman.entity.tools.upgrades.HookUpgrade;
import br.com.brarara.fisherman.entity.tools.upgrades.LeadUpgrade;
import br.com.brarara.fisherman.entity.tools.upgrades.LineUpgrade;
import br.com.brarara.fisherman.entity.tools.upgrades.RodUpgrade;

import com.badlogic.gdx.utils.Array;

public class ToolUpdatesDAO {

	/**
	 * Source of readable and writable databases; no database handle is kept between calls.
	 */
	private final SQLiteHelper connection;

	/**
	 * The key is the triple tool, level, upgrade, so one upgrade of a tool may appear once per
	 * level, and methods that filter only by tool and upgrade can match several rows.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE tool_updates ("
			+ "tool_id INTEGER NOT NULL, " 
			+ "upgrade_id INTEGER NOT NULL, " 
			+ "minimum_level_id INTEGER NOT NULL, " 
			+ "percentage_increase INTEGER NOT NULL, " 
			+ "price INTEGER NOT NULL, " 
			+ "status_id INTEGER NOT NULL,"
			+ "PRIMARY KEY (tool_id,minimum_level_id,upgrade_id),"
			+ "FOREIGN KEY (tool_id) REFERENCES tools(_id),"
			+ "FOREIGN KEY (upgrade_id) REFERENCES upgrades(_id),"
			+ "FOREIGN KEY (minimum_level_id) REFERENCES levels(_id),"
			+ "FOREIGN KEY (status_id) REFERENCES status(_id))";

	/**
	 * IF EXISTS lets this run on a fresh database without an error.
	 */
	public static final String DROP_TABLE = "DROP TABLE IF EXISTS tool_updates";

	/**
	 * One multi-row INSERT built at class load from enum fields, so changing a constant's number,
	 * level, percentage or price changes the seed data; only the first Line upgrade starts UNLOCK
	 * and the other enum rows start LOCK, while every row but the closing literal one ends with a
	 * comma so that literal row ends the VALUES list.
	 */
	public static final String INSERT = " INSERT INTO tool_updates"
			+ "(tool_id,upgrade_id,minimum_level_id,percentage_increase,price,status_id) VALUES "

			// Line upgrades
			+ "(" + Line.number + "," + LineUpgrade.UP1.number + "," + LineUpgrade.UP1.minLevel + ","
			+ LineUpgrade.UP1.percentageIncrease + "," + LineUpgrade.UP1.price + "," + Status.UNLOCK.id + ")," 
			

			+ "(" + Line.number + "," + LineUpgrade.UP2.number + "," + LineUpgrade.UP2.minLevel + ","
			+ LineUpgrade.UP2.percentageIncrease + "," + LineUpgrade.UP2.price + "," + Status.LOCK.id + "),"
			
			+ "(" + Line.number + "," + LineUpgrade.UP3.number + "," + LineUpgrade.UP3.minLevel + ","
			+ LineUpgrade.UP3.percentageIncrease + "," + LineUpgrade.UP3.price + "," + Status.LOCK.id + "),"
			
			+ "(" + Line.number + "," + LineUpgrade.UP4.number + "," + LineUpgrade.UP4.minLevel + ","
			+ LineUpgrade.UP4.percentageIncrease + "," + LineUpgrade.UP4.price + "," + Status.LOCK.id + "),"
			
			+ "(" + Line.number + "," + LineUpgrade.UP5.number + "," + LineUpgrade.UP5.minLevel + ","
			+ LineUpgrade.UP5.percentageIncrease + "," + LineUpgrade.UP5.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Line.number + "," + LineUpgrade.UP6.number + "," + LineUpgrade.UP6.minLevel + ","
			+ LineUpgrade.UP6.percentageIncrease + "," + LineUpgrade.UP6.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Line.number + "," + LineUpgrade.UP7.number + "," + LineUpgrade.UP7.minLevel + ","
			+ LineUpgrade.UP7.percentageIncrease + "," + LineUpgrade.UP7.price + "," + Status.LOCK.id + ")," 
	
			// Rod upgrades
			+ "(" + Rod.number + "," + RodUpgrade.UP1.number + "," + RodUpgrade.UP1.minLevel + ","
			+ RodUpgrade.UP1.percentageIncrease + "," + RodUpgrade.UP1.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Rod.number + "," + RodUpgrade.UP2.number + "," + RodUpgrade.UP2.minLevel + ","
			+ RodUpgrade.UP2.percentageIncrease + "," + RodUpgrade.UP2.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Rod.number + "," + RodUpgrade.UP3.number + "," + RodUpgrade.UP3.minLevel + ","
			+ RodUpgrade.UP3.percentageIncrease + "," + RodUpgrade.UP3.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Rod.number + "," + RodUpgrade.UP4.number + "," + RodUpgrade.UP4.minLevel + ","
			+ RodUpgrade.UP4.percentageIncrease + "," + RodUpgrade.UP4.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Rod.number + "," + RodUpgrade.UP5.number + "," + RodUpgrade.UP5.minLevel + ","
			+ RodUpgrade.UP5.percentageIncrease + "," + RodUpgrade.UP5.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Rod.number + "," + RodUpgrade.UP6.number + "," + RodUpgrade.UP6.minLevel + ","
			+ RodUpgrade.UP6.percentageIncrease + "," + RodUpgrade.UP6.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Rod.number + "," + RodUpgrade.UP7.number + "," + RodUpgrade.UP7.minLevel + ","
			+ RodUpgrade.UP7.percentageIncrease + "," + RodUpgrade.UP7.price + "," + Status.LOCK.id + ")," 
			
			// Lead upgrades
			+ "(" + Lead.number + "," + LeadUpgrade.UP1.number + "," + LeadUpgrade.UP1.minLevel + ","
			+ LeadUpgrade.UP1.percentageIncrease + "," + LeadUpgrade.UP1.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Lead.number + "," + LeadUpgrade.UP2.number + "," + LeadUpgrade.UP2.minLevel + ","
			+ LeadUpgrade.UP2.percentageIncrease + "," + LeadUpgrade.UP2.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Lead.number + "," + LeadUpgrade.UP3.number + "," + LeadUpgrade.UP3.minLevel + ","
			+ LeadUpgrade.UP3.percentageIncrease + "," + LeadUpgrade.UP3.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Lead.number + "," + LeadUpgrade.UP4.number + "," + LeadUpgrade.UP4.minLevel + ","
			+ LeadUpgrade.UP4.percentageIncrease + "," + LeadUpgrade.UP4.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Lead.number + "," + LeadUpgrade.UP5.number + "," + LeadUpgrade.UP5.minLevel + ","
			+ LeadUpgrade.UP5.percentageIncrease + "," + LeadUpgrade.UP5.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Lead.number + "," + LeadUpgrade.UP6.number + "," + LeadUpgrade.UP6.minLevel + ","
			+ LeadUpgrade.UP6.percentageIncrease + "," + LeadUpgrade.UP6.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Lead.number + "," + LeadUpgrade.UP7.number + "," + LeadUpgrade.UP7.minLevel + ","
			+ LeadUpgrade.UP7.percentageIncrease + "," + LeadUpgrade.UP7.price + "," + Status.LOCK.id + ")," 
			
			// Hook upgrades
			+ "(" + Hook.number + "," + HookUpgrade.UP1.number + "," + HookUpgrade.UP1.minLevel + ","
			+ HookUpgrade.UP1.percentageIncrease + "," + HookUpgrade.UP1.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Hook.number + "," + HookUpgrade.UP2.number + "," + HookUpgrade.UP2.minLevel + ","
			+ HookUpgrade.UP2.percentageIncrease + "," + HookUpgrade.UP2.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Hook.number + "," + HookUpgrade.UP3.number + "," + HookUpgrade.UP3.minLevel + ","
			+ HookUpgrade.UP3.percentageIncrease + "," + HookUpgrade.UP3.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Hook.number + "," + HookUpgrade.UP4.number + "," + HookUpgrade.UP4.minLevel + ","
			+ HookUpgrade.UP4.percentageIncrease + "," + HookUpgrade.UP4.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Hook.number + "," + HookUpgrade.UP5.number + "," + HookUpgrade.UP5.minLevel + ","
			+ HookUpgrade.UP5.percentageIncrease + "," + HookUpgrade.UP5.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Hook.number + "," + HookUpgrade.UP6.number + "," + HookUpgrade.UP6.minLevel + ","
			+ HookUpgrade.UP6.percentageIncrease + "," + HookUpgrade.UP6.price + "," + Status.LOCK.id + ")," 
			
			+ "(" + Hook.number + "," + HookUpgrade.UP7.number + "," + HookUpgrade.UP7.minLevel + ","
			+ HookUpgrade.UP7.percentageIncrease + "," + HookUpgrade.UP7.price + "," + Status.LOCK.id + ")," 
			
			+ "(5,1,1,0,5000,1)";

	/**
	 * Only stores the helper; nothing is opened until a method runs.
	 */
	public ToolUpdatesDAO(SQLiteHelper connection) {
		this.connection = connection;
	}

	/**
	 * Reads at most one row: the lowest upgrade_id with tool_id 2 and status UNLOCK. It returns
	 * the RodUpgrade constant whose number equals that upgrade_id, or null when no row or no
	 * constant matches.
	 */
	public RodUpgrade loadRodUpgrade() {
		// Only column 0, upgrade_id, is read below, so the index depends on this array's order.
		String[] columns = new String[] { "upgrade_id", "minimum_level_id", "status_id" };
		String[] selectionArgs = new String[] { String.valueOf(Rod.number), String.valueOf(Status.UNLOCK.id) };
		// Ascending order with a limit of 1 picks the earliest unlocked rod upgrade when several
		// are unlocked, e.g. unlocked upgrade_ids 3 and 5 give 3.
		Cursor cursor = connection.getReadableDatabase().query("tool_updates", columns, 
												"tool_id = ? AND status_id = ? ", 
												selectionArgs, null, null, "upgrade_id ASC ", "1");
		if (cursor.moveToFirst()) {
			// Maps the stored number back to an enum by linear search; the cursor is closed before
			// the early return.
			for (RodUpgrade upgrade : RodUpgrade.values()) 
				if (upgrade.number == cursor.getInt(0)) {
					cursor.close();
					return upgrade;
				}
		}
		// Reached when no unlocked rod row exists or its upgrade_id matches no RodUpgrade
		// constant.
		cursor.close();
		return null;
	}

	/**
	 * Lists every upgrade row of one tool, highest upgrade_id first, as UpgradeBarItem values of
	 * upgrade_id, minimum level, percentage, price and status; a tool with no rows yields an empty
	 * Array.
	 */
	public Array<UpgradeBarItem> listUpgradeBarItems(long toolId) {
		// The inner join drops any row whose status_id has no status entry.
		String query = "SELECT tu.upgrade_id,tu.minimum_level_id,tu.percentage_increase,tu.price,s.name "
					+ "FROM tool_updates AS tu " 
					+ " INNER JOIN status AS s "
					+ " ON s._id = tu.status_id "
					+ "WHERE tu.tool_id = ? "
					+ " ORDER BY tu.upgrade_id DESC ";
		String[] selectionArgs = new String[] { String.valueOf(toolId) };
		Cursor cursor = connection.getReadableDatabase().rawQuery(query, selectionArgs);
		Array<UpgradeBarItem> items = new Array<UpgradeBarItem>();
		if (cursor.moveToFirst()) {
			do {
				// Status.valueOf needs s.name to equal an enum constant name exactly, case
				// included, or it throws IllegalArgumentException; price is read as a long, the
				// other numbers as ints.
				items.add(new UpgradeBarItem(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getLong(3),Status.valueOf(cursor.getString(4))));
			} while (cursor.moveToNext());
			cursor.close();
		}
		return items;
	}

	/**
	 * Sets PURCHASED on every level row of the tool/upgrade pair and returns how many rows
	 * changed, 0 when the pair is absent; price, level and current status are not checked here.
	 */
	public int purchaseUpgrade(long toolId, int upgradeId) {
		ContentValues values = new ContentValues();
		values.put("status_id", Status.PURCHASED.id);
		String whereClause = "tool_id = ? and upgrade_id = ?";
		String[] whereArgs = new String[] { String.valueOf(toolId), String.valueOf(upgradeId) };
		return connection.getWritableDatabase().update("tool_updates", values, whereClause, whereArgs);
	}
	
	/**
	 * Sets the status on every row whose minimum level equals levelId exactly, across all tools
	 * and whatever each row's current status, and returns the count changed; rows at other levels
	 * are untouched.
	 */
	public int updateStatus(int levelId, Status status) {
		ContentValues values = new ContentValues();
		values.put("status_id", status.id);
		String whereClause = "minimum_level_id = ? ";
		String[] whereArgs = new String[] { String.valueOf(levelId) };
		return connection.getWritableDatabase().update("tool_updates", values, whereClause, whereArgs);
	}

	/**
	 * Counts rows in the given status at or below levelId that cost no more than playerCoins,
	 * excluding tools 4 and 5. For example, with levelId 3 and playerCoins 1000, a row at level 2
	 * priced 800 counts, but one priced 1200 does not. The result is a count, not a flag.
	 */
	public int isNewAvailableUpgrade(Status status, int levelId, long playerCoins) {
		// The arguments bind as text, but the compared columns have INTEGER affinity, so SQLite
		// compares numerically: price 800 against a bound 1000 counts as cheaper, not as a string
		// compared by characters.
		String query = "SELECT count(*) "
				+ "FROM tool_updates AS tu " 
				+ " INNER JOIN status AS s "
				+ " ON s._id = tu.status_id "
				+ "WHERE tu.status_id = ? AND "
				+ " tu.minimum_level_id <= ? AND "
				+ " tu.price <= ? AND "
				+ " tu.tool_id <> ? AND "
				+ " tu.tool_id <> ? ";
			// Order must match the five placeholders: status, level, coins, then the two excluded
			// tool numbers.
			String[] selectionArgs = new String[] { 
				String.valueOf(status.id), 
				String.valueOf(levelId), 
				String.valueOf(playerCoins), 
				String.valueOf(Hook.number),
				String.valueOf(Bucket.number)
			};
			// count(*) always returns one row, so counter normally takes the query's value.
			int counter = 0;
			Cursor cursor = connection.getReadableDatabase().rawQuery(query, selectionArgs);
			if (cursor.moveToFirst()) {
				counter = cursor.getInt(0);
				cursor.close();
			}
			return counter;
	}

	/**
	 * True only when exactly one row of the pair is PURCHASED; because the key also includes the
	 * level, two purchased level rows for the same pair give a count of 2 and return false.
	 */
	public boolean isPurchased(long toolId, int upgradeId) {
		String query = "SELECT * FROM tool_updates WHERE tool_id = ? AND upgrade_id = ? AND status_id = ?";
		String[] selectionArgs = new String[] { 
				String.valueOf(toolId), 
				String.valueOf(upgradeId),
				String.valueOf(Status.PURCHASED.id) 
		};
		boolean isPurchased = false;
		Cursor cursor = connection.getReadableDatabase().rawQuery(query, selectionArgs);
		if (cursor.moveToFirst()) {
			if (cursor.getCount() == 1)
				isPurchased = true;
		}
		// Closed on both paths, including when nothing matches.
		cursor.close();
		return isPurchased;
	}

}
