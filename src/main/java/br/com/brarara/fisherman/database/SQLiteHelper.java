/*
 * Creates, migrates and opens the game's SQLite database through Android's SQLiteOpenHelper.
 * onCreate builds the full version 5 schema in one pass and seeds it with fixed rows, mostly from
 * INSERT constants on the DAO classes. onUpgrade brings older installs forward through each
 * missing migration step in turn. onOpen then turns on foreign key enforcement for writable
 * connections, and the ON DELETE CASCADE on order_items depends on it.
 */
package br.com.brarara.fisherman.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.brarara.fisherman.database.dao.AnimalsDAO;
import br.com.brarara.fisherman.database.dao.AnimalsLevelDAO;
import br.com.brarara.fisherman.database.dao.ClientDAO;
import br.com.brarara.fisherman.database.dao.GarbageStateDAO;
import br.com.brarara.fisherman.database.dao.GarbageTypeDAO;
import br.com.brarara.fisherman.database.dao.LevelsDAO;
import br.com.brarara.fisherman.database.dao.RewardsDAO;
import br.com.brarara.fisherman.database.dao.StatusDAO;
import br.com.brarara.fisherman.database.dao.ToolDAO;
import br.com.brarara.fisherman.database.dao.ToolUpdatesDAO;
import br.com.brarara.fisherman.database.dao.UpgradesScripts;

public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String TAG = SQLiteHelper.class.getName();
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs. A new step
     * must be added there, and the same change made in onCreate, so that fresh and upgraded
     * databases end up with the same schema.
     */
    private static final int DATABASE_VERSION = 5;
    private Context mContext;

    /**
     * The name is the database file name. The null factory makes SQLiteOpenHelper use its default
     * cursors.
     */
    public SQLiteHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Holds the player's progress as one row, inserted at the end of onCreate.
        // timer_from_garbage is declared here as well as in updateToV4, so fresh installs already
        // have the column.
        db.execSQL("CREATE TABLE game (_id INTEGER NOT NULL PRIMARY KEY," +
                " tutorial INTEGER NOT NULL DEFAULT 1," +
                "level_id INTEGER NOT NULL DEFAULT 1," +
                "points INTEGER NOT NULL DEFAULT 0, " +
                "coins INTEGER NOT NULL DEFAULT 0, " +
                "timer_from_garbage INTEGER NOT NULL DEFAULT 0," +
                "FOREIGN KEY (level_id) REFERENCES levels(_id) ) ");

        db.execSQL("CREATE TABLE status (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL) ");
        db.execSQL("CREATE TABLE levels (_id INTEGER NOT NULL PRIMARY KEY, number INTEGER NOT NULL, maximum_score INTEGER NOT NULL , status_id INTEGER NOT NULL DEFAULT 1, FOREIGN KEY (status_id) REFERENCES status(_id) )");
        db.execSQL("CREATE TABLE animals (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL,type TEXT NOT NULL,swim_speed REAL NOT NULL,listen_speed REAL NOT NULL,price INTEGER NOT NULL,points INTEGER NOT NULL,status_id INTEGER NOT NULL,FOREIGN KEY (status_id) REFERENCES status(_id))");
        db.execSQL("CREATE TABLE animals_levels (_id INTEGER NOT NULL PRIMARY KEY, animal_id INTEGER NOT NULL, level_id INTEGER NOT NULL, status_id INTEGER NOT NULL DEFAULT 1,FOREIGN KEY (animal_id) REFERENCES animals(_id),FOREIGN KEY (level_id) REFERENCES levels(_id),FOREIGN KEY (status_id) REFERENCES status(_id))");
        db.execSQL("CREATE TABLE bucket (_id INTEGER NOT NULL PRIMARY KEY, animal_id TEXT NOT NULL, FOREIGN KEY (animal_id) REFERENCES animals(_id) )");
        db.execSQL("CREATE TABLE breeding (_id INTEGER NOT NULL PRIMARY KEY, animal_level_id INTEGER NOT NULL, timer INTEGER NOT NULL,FOREIGN KEY (animal_level_id) REFERENCES animals_levels(_id))");
        db.execSQL("CREATE TABLE upgrades (_id INTEGER NOT NULL PRIMARY KEY, number INTEGER NOT NULL) ");
        db.execSQL("CREATE TABLE tools (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL, price INTEGER NOT NULL,max_upgrade INTEGER NOT NULL,status_id TEXT NOT NULL,FOREIGN KEY (max_upgrade) REFERENCES upgrades(_id),FOREIGN KEY (status_id) REFERENCES status(_id))");
        // Has no _id column. A row is identified by the tool, upgrade and minimum level together,
        // so the same tool and upgrade can appear once per level.
        db.execSQL("CREATE TABLE tool_updates (tool_id INTEGER NOT NULL, upgrade_id INTEGER NOT NULL, minimum_level_id INTEGER NOT NULL, percentage_increase INTEGER NOT NULL, price INTEGER NOT NULL, status_id INTEGER NOT NULL,PRIMARY KEY (tool_id,minimum_level_id,upgrade_id),FOREIGN KEY (tool_id) REFERENCES tools(_id),FOREIGN KEY (upgrade_id) REFERENCES upgrades(_id),FOREIGN KEY (minimum_level_id) REFERENCES levels(_id),FOREIGN KEY (status_id) REFERENCES status(_id))");
        db.execSQL("CREATE TABLE clients (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL,description TEXT NOT NULL,minimum_level_id INTEGER NOT NULL,coins_multiplier REAL NOT NULL,points_multiplier REAL NOT NULL,status_id INTEGER NOT NULL,FOREIGN KEY (minimum_level_id) REFERENCES levels(_id),FOREIGN KEY (status_id) REFERENCES status(_id))");
        db.execSQL("CREATE TABLE orders (_id INTEGER NOT NULL PRIMARY KEY, client_id INTEGER NOT NULL, status_id INTEGER NOT NULL, FOREIGN KEY (client_id) REFERENCES clients(_id),FOREIGN KEY (status_id) REFERENCES status(_id))");
        // The columns have no declared types and there is no primary key. The UNIQUE pair allows
        // one row per animal in each order. The cascade removes an order's items when the order is
        // deleted, but only while foreign keys are on, as onOpen sets them.
        db.execSQL("CREATE TABLE order_items (order_id,animal_id,amount,UNIQUE (order_id,animal_id),FOREIGN KEY (order_id) REFERENCES orders(_id) ON DELETE CASCADE,FOREIGN KEY (animal_id) REFERENCES animals(_id))");
        db.execSQL("CREATE TABLE rejected_clients (_id INTEGER NOT NULL PRIMARY KEY, client_id INTEGER NOT NULL, timer INTEGER NOT NULL,FOREIGN KEY (client_id) REFERENCES clients(_id))");
        db.execSQL("CREATE TABLE garbage_type (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE garbage_state (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE garbage (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL,type_id INTEGER NOT NULL,state_id INTEGER NOT NULL,FOREIGN KEY (type_id) REFERENCES garbage_type(_id),FOREIGN KEY (state_id) REFERENCES garbage_state(_id))");
        db.execSQL("CREATE TABLE rewards (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL,expense INTEGER NOT NULL,views INTEGER NOT NULL DEFAULT 0,modified INTEGER NOT NULL DEFAULT 0)");

        // Seeds the lookup and content tables. The garbage insert below uses type ids 1 and 2 and
        // state id 1, so the GarbageTypeDAO and GarbageStateDAO rows are inserted ahead of it.
        db.execSQL(StatusDAO.INSERT);
        db.execSQL(ToolDAO.INSERT);
        db.execSQL(LevelsDAO.INSERT);
        db.execSQL(UpgradesScripts.INSERT);
        db.execSQL(ToolUpdatesDAO.INSERT);
        db.execSQL(AnimalsDAO.INSERT);
        db.execSQL(AnimalsLevelDAO.INSERT);
        db.execSQL(ClientDAO.INSERT);
        db.execSQL(GarbageTypeDAO.INSERT);
        db.execSQL(GarbageStateDAO.INSERT);
        // Inserts eight items with type 1 (the "_water" names) and the same eight with type 2, all
        // with state 1. updateToV3 inserts the identical list, so both statements must be kept in
        // step.
        db.execSQL(" INSERT INTO garbage(name,type_id,state_id) VALUES ('tin_water', 1,1)" +
                ",('bottle_brown_water', 1,1)" +
                ",('bottle_blue_water', 1,1)" +
                ",('bottle_green_water', 1,1)" +
                ",('shoe_water', 1,1)" +
                ",('car_plate_silver_water', 1,1)" +
                ",('car_plate_yellow_water', 1,1)" +
                ",('tire_water', 1,1)" +
                ",('tin', 2,1)" +
                ",('bottle_brown', 2,1)" +
                ",('bottle_blue', 2,1)" +
                ",('bottle_green', 2,1)" +
                ",('shoe', 2,1)" +
                ",('car_plate_silver', 2,1)" +
                ",('car_plate_yellow', 2,1)" +
                ",('tire', 2,1);");

        db.execSQL(RewardsDAO.INSERT);
        // Creates the single game row at level 1 with zero points and coins. tutorial and
        // timer_from_garbage take their defaults of 1 and 0.
        db.execSQL(" INSERT INTO game(level_id,points,coins)VALUES (1,0,0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Apply every migration step between the old and the new version
            if (oldVersion < 3 && newVersion >= 3) {
                updateToV3(db);
            }
            if (oldVersion < 4 && newVersion >= 4) {
                updateToV4(db);
            }
            if (oldVersion < 5 && newVersion >= 5) {
                updateToV5(db);
            }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Rebuilds all three garbage tables from scratch. Any rows they held before are discarded and
     * replaced by the same seed rows that onCreate inserts.
     */
    private void updateToV3(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS garbage_type");
        sqLiteDatabase.execSQL("CREATE TABLE garbage_type (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL)");
        sqLiteDatabase.execSQL(GarbageTypeDAO.INSERT);

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS garbage_state");
        sqLiteDatabase.execSQL("CREATE TABLE garbage_state (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL)");
        sqLiteDatabase.execSQL(GarbageStateDAO.INSERT);

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS garbage");
        sqLiteDatabase.execSQL("CREATE TABLE garbage (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL,type_id INTEGER NOT NULL,state_id INTEGER NOT NULL,FOREIGN KEY (type_id) REFERENCES garbage_type(_id),FOREIGN KEY (state_id) REFERENCES garbage_state(_id))");
        sqLiteDatabase.execSQL(" INSERT INTO garbage(name,type_id,state_id) VALUES ('tin_water', 1,1)" +
                ",('bottle_brown_water', 1,1)" +
                ",('bottle_blue_water', 1,1)" +
                ",('bottle_green_water', 1,1)" +
                ",('shoe_water', 1,1)" +
                ",('car_plate_silver_water', 1,1)" +
                ",('car_plate_yellow_water', 1,1)" +
                ",('tire_water', 1,1)" +
                ",('tin', 2,1)" +
                ",('bottle_brown', 2,1)" +
                ",('bottle_blue', 2,1)" +
                ",('bottle_green', 2,1)" +
                ",('shoe', 2,1)" +
                ",('car_plate_silver', 2,1)" +
                ",('car_plate_yellow', 2,1)" +
                ",('tire', 2,1);");


    }

    private void updateToV4(SQLiteDatabase db) {
        // SQLite only accepts adding a NOT NULL column when it has a non-null default. The
        // existing game row receives 0.
        db.execSQL("ALTER TABLE game ADD COLUMN timer_from_garbage INTEGER NOT NULL DEFAULT 0");
    }

    private void updateToV5(SQLiteDatabase db) {
        // Uses the same definition as onCreate, so installs created before version 5 get the
        // rewards table and its seed rows in the same shape as new installs.
        db.execSQL("CREATE TABLE rewards (_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL,expense INTEGER NOT NULL,views INTEGER NOT NULL DEFAULT 0,modified INTEGER NOT NULL DEFAULT 0)");
        db.execSQL(RewardsDAO.INSERT);

    }

}
