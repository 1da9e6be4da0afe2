/*
 * Keeps per-reward view counts and last-modified times in a rewards table seeded from the Reward
 * enum. loadAll and load build RewardBean objects through createBean, and update bumps one
 * reward's view counter and timestamp.
 */
package br.com.brarara.fisherman.database.dao;

import android.database.Cursor;

import br.com.brarara.fisherman.dao.IRewardsDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.Reward;
import br.com.brarara.fisherman.entity.RewardBean;

import com.badlogic.gdx.utils.Array;

public class RewardsDAO implements IRewardsDAO {

    private final SQLiteHelper connection;
    /**
     * Seeds one row per bucket-space reward with its enum name and expense; views and modified
     * start at their default of 0.
     */
    public static final String INSERT = " INSERT INTO rewards(name,expense) VALUES "
            + "('" + Reward.BUCKET_SPACE_7.name() + "'," + Reward.BUCKET_SPACE_7.expense + "),"
            + "('" + Reward.BUCKET_SPACE_8.name() + "'," + Reward.BUCKET_SPACE_8.expense + "),"
            + "('" + Reward.BUCKET_SPACE_9.name() + "'," + Reward.BUCKET_SPACE_9.expense + ")";

    public static final String CREATE_TABLE = "CREATE TABLE rewards (_id INTEGER NOT NULL PRIMARY KEY, "
            + "name TEXT NOT NULL,"
            + "expense INTEGER NOT NULL,"
            + "views INTEGER NOT NULL DEFAULT 0,"
            + "modified INTEGER NOT NULL DEFAULT 0)";
    public static final String DROP_TABLE = "DROP TABLE IF EXISTS rewards";

    public RewardsDAO(SQLiteHelper connection) {
        this.connection = connection;
    }

    @Override
    public Array<RewardBean> loadAll() {
        Array<RewardBean> beans = null;
        Cursor cursor = connection.getReadableDatabase().rawQuery("SELECT "
                + "* FROM rewards AS r ", null);
        // beans stays null when the table is empty, so callers get null rather than an empty
        // Array.
        if(cursor.moveToFirst()){
            beans = new Array<RewardBean>(cursor.getCount());
            do{
                beans.add(createBean(cursor));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return beans;
    }

    @Override
    public RewardBean load(Reward reward) {
        RewardBean bean = null;
        Cursor cursor = connection.getReadableDatabase().rawQuery("SELECT "
                + "* FROM rewards AS r "
                + " WHERE name = ?", new String[]{reward.name()});
        // Returns null when no row has that reward's name.
        if(cursor.moveToFirst()){
            bean = createBean(cursor);
        }
        cursor.close();
        return bean;
    }

    @Override
    public void update(Reward reward) {
        String [] args = new String[]{"1", String.valueOf(System.currentTimeMillis()), reward.name()};
        // Adds 1 to views and stores the current epoch milliseconds in modified for the row with
        // that name; if no row matches, nothing changes.
        connection.getWritableDatabase().execSQL("UPDATE rewards SET views = views + ? , modified = ? "
                + " WHERE name = ?", args);
    }

    private RewardBean createBean(Cursor cursor) {
        RewardBean bean = new RewardBean();
        // Indexes follow the CREATE_TABLE order: 1 is name, 3 is views and 4 is modified, and
        // expense at 2 is not copied. The name is upper-cased before Reward.valueOf, which throws
        // if no constant matches.
        bean.setType(Reward.valueOf(cursor.getString(1).toUpperCase()));
        bean.setViews(cursor.getInt(3));
        bean.setModified(cursor.getLong(4));
        return bean;
    }
}
