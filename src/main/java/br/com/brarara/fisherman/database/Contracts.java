/*
 * Names each table and column of the game's SQLite database as string constants, one nested class
 * per table, and builds the SQL table-constraint clauses (foreign keys, composite primary keys,
 * one unique pair and one cascading delete) from those same constants, so renaming a constant
 * changes every clause that uses it. Each nested class implements Android's BaseColumns, which
 * supplies the _ID constant that every REFERENCES clause here points at. Nothing here runs
 * queries; the strings are only concatenated.
 */
package br.com.brarara.fisherman.database;

import android.provider.BaseColumns;

/**
 * Table and column names of the game database.
 */
public final class Contracts {

    /**
     * Appended only to OrderItems.FOREIGN_KEY_ORDER_ID, so deleting an orders row also deletes its
     * order_items rows; SQLite applies this only while foreign key enforcement is switched on for
     * the connection.
     */
    private static final String DELETE_CASCADE = "ON DELETE CASCADE";

    /**
     * Private so this holder of constants cannot be instantiated.
     */
    private Contracts() {
    }

    public static class Game implements BaseColumns {
        public static final String TABLE_NAME = "game";

        public static final String COLUMN_NAME_LEVEL_ID = "level_id";
        /**
         * Example: this concatenates to FOREIGN KEY (level_id) REFERENCES levels(_id); since it is
         * built only from constants it is fixed at compile time, so naming Levels before its
         * declaration causes no ordering problem.
         */
        public static final String FOREIGN_KEY_LEVEL_ID = "FOREIGN KEY (" + COLUMN_NAME_LEVEL_ID
                + ") REFERENCES " + Levels.TABLE_NAME + "(" + Levels._ID + ")";
        public static final String COLUMN_NAME_TUTORIAL = "tutorial";
        public static final String COLUMN_NAME_COINS = "coins";
        public static final String COLUMN_NAME_POINTS = "points";
        public static final String COLUMN_NAME_TIMER_FROM_GARBAGE = "timer_from_garbage";
    }

    /**
     * Lookup table of status names; Levels, Animals, AnimalsLevels, Tools, ToolUpdates, Clients
     * and Orders all reference its _id through their status_id column.
     */
    public static class Status implements BaseColumns {
        public static final String TABLE_NAME = "status";

        public static final String COLUMN_NAME_NAME = "name";
    }

    public static class Levels implements BaseColumns {
        public static final String TABLE_NAME = "levels";

        public static final String COLUMN_NAME_NUMBER = "number";
        public static final String COLUMN_NAME_STATUS_ID = "status_id";
        public static final String FOREIGN_KEY_STATUS_ID = "FOREIGN KEY (" + COLUMN_NAME_STATUS_ID + ") REFERENCES " + Status.TABLE_NAME +
                "(" + Status._ID + ")";
        public static final String COLUMN_NAME_MAXIMUM_SCORE = "maximum_score";
    }

    public static class Animals implements BaseColumns {
        public static final String TABLE_NAME = "animals";

        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_PRICE = "price";
        public static final String COLUMN_NAME_STATUS_ID = "status_id";
        public static final String COLUMN_NAME_POINTS = "points";
        public static final String FOREIGN_KEY_STATUS_ID = "FOREIGN KEY (" + COLUMN_NAME_STATUS_ID + ") REFERENCES " + Status.TABLE_NAME +
                "(" + Status._ID + ")";
        public static final String COLUMN_NAME_SWIM_SPEED = "swim_speed";
        public static final String COLUMN_NAME_LISTEN_SPEED = "listen_speed";
    }

    public static class AnimalsLevels implements BaseColumns {
        /**
         * Join table linking animals to levels, with its own status for each pair.
         */
        public static final String TABLE_NAME = "animals_levels";

        public static final String COLUMN_NAME_ANIMAL_ID = "animal_id";
        public static final String FOREIGN_KEY_ANIMAL_ID = "FOREIGN KEY (" + COLUMN_NAME_ANIMAL_ID + ") REFERENCES " + Animals.TABLE_NAME +
                "(" + Animals._ID + ")";
        public static final String COLUMN_NAME_LEVEL_ID = "level_id";
        public static final String FOREIGN_KEY_LEVEL_ID = "FOREIGN KEY (" + COLUMN_NAME_LEVEL_ID + ") REFERENCES " + Levels.TABLE_NAME +
                "(" + Levels._ID + ")";
        public static final String COLUMN_NAME_STATUS_ID = "status_id";
        public static final String FOREIGN_KEY_STATUS_ID = "FOREIGN KEY (" + COLUMN_NAME_STATUS_ID + ") REFERENCES " + Status.TABLE_NAME +
                "(" + Status._ID + ")";
        /**
         * Composite key: at most one row per (animal_id, level_id) pair, so one animal can appear
         * in many levels but only once in each.
         */
        public static final String PRIMARY_KEY = "PRIMARY KEY (" + COLUMN_NAME_ANIMAL_ID + "," + COLUMN_NAME_LEVEL_ID + ")";
    }

    public static class Bucket implements BaseColumns {
        public static final String TABLE_NAME = "bucket";

        public static final String COLUMN_NAME_ANIMAL_ID = "animal_id";
        public static final String FOREIGN_KEY_ANIMAL_ID = "FOREIGN KEY (" + COLUMN_NAME_ANIMAL_ID + ") REFERENCES " + Animals.TABLE_NAME +
                "(" + Animals._ID + ")";
    }

    public static class Breeding implements BaseColumns {
        public static final String TABLE_NAME = "breeding";

        public static final String COLUMN_NAME_ANIMAL_LEVEL_ID = "animal_level_id";
        public static final String FOREIGN_KEY_ANIMAL_LEVEL_ID = "FOREIGN KEY (" + COLUMN_NAME_ANIMAL_LEVEL_ID + ") REFERENCES " + AnimalsLevels.TABLE_NAME +
                "(" + Animals._ID + ")";
        public static final String COLUMN_NAME_TIMER = "timer";
        public static final String COLUMN_NAME_PRICE = "price";
    }

    /**
     * UPGRADE
     */

    public static class Upgrades implements BaseColumns {
        public static final String TABLE_NAME = "upgrades";

        public static final String COLUMN_NAME_NUMBER = "number";
    }

    public static class Tools implements BaseColumns {
        public static final String TABLE_NAME = "tools";

        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_PRICE = "price";
        public static final String COLUMN_NAME_MAX_UPGRADE = "max_upgrade";
        /**
         * Because this constraint points at upgrades(_id), max_upgrade holds an upgrades row id,
         * not a plain number.
         */
        public static final String FOREIGN_KEY_UPGRADE_ID = "FOREIGN KEY (" + COLUMN_NAME_MAX_UPGRADE + ") REFERENCES " + Upgrades.TABLE_NAME +
                "(" + Upgrades._ID + ")";
        public static final String COLUMN_NAME_STATUS_ID = "status_id";
        public static final String FOREIGN_KEY_STATUS_ID = "FOREIGN KEY (" + COLUMN_NAME_STATUS_ID + ") REFERENCES " + Status.TABLE_NAME +
                "(" + Status._ID + ")";
    }

    public static class ToolUpdates implements BaseColumns {
        /**
         * Each row ties a tool to a minimum level and an upgrade, with its own price, percentage
         * increase and status.
         */
        public static final String TABLE_NAME = "tool_updates";

        public static final String COLUMN_NAME_TOOL_ID = "tool_id";
        public static final String FOREIGN_KEY_TOOLS_ID = "FOREIGN KEY (" + COLUMN_NAME_TOOL_ID + ") REFERENCES " + Tools.TABLE_NAME +
                "(" + Tools._ID + ")";
        public static final String COLUMN_NAME_MINIMUM_LEVEL_ID = "minimum_level_id";
        public static final String FOREIGN_KEY_LEVEL_ID = "FOREIGN KEY (" + COLUMN_NAME_MINIMUM_LEVEL_ID + ") REFERENCES " + Levels.TABLE_NAME +
                "(" + Levels._ID + ")";
        public static final String COLUMN_NAME_PERCENTAGE_INCREASE = "percentage_increase";
        public static final String COLUMN_NAME_UPGRADE_ID = "upgrade_id";
        public static final String FOREIGN_KEY_UPGRADE_ID = "FOREIGN KEY (" + COLUMN_NAME_UPGRADE_ID + ") REFERENCES " + Upgrades.TABLE_NAME +
                "(" + Upgrades._ID + ")";
        /**
         * Three-column key: a tool may repeat across levels and upgrades, but each (tool_id,
         * minimum_level_id, upgrade_id) combination appears only once.
         */
        public static final String PRIMARY_KEY = "PRIMARY KEY (" + COLUMN_NAME_TOOL_ID + "," + COLUMN_NAME_MINIMUM_LEVEL_ID + "," + COLUMN_NAME_UPGRADE_ID + ")";
        public static final String COLUMN_NAME_PRICE = "price";
        public static final String COLUMN_NAME_STATUS_ID = "status_id";
        public static final String FOREIGN_KEY_STATUS_ID = "FOREIGN KEY (" + COLUMN_NAME_STATUS_ID + ") REFERENCES " + Status.TABLE_NAME +
                "(" + Status._ID + ")";
    }

    /**
     * CLIENT
     */

    public static class Clients implements BaseColumns {
        public static final String TABLE_NAME = "clients";

        public static final String COLUMN_NAME_MINIMUM_LEVEL_ID = "minimum_level_id";
        /**
         * minimum_level_id references levels(_id), the same link ToolUpdates uses for its level
         * column.
         */
        public static final String FOREIGN_KEY_LEVEL_ID = "FOREIGN KEY (" + COLUMN_NAME_MINIMUM_LEVEL_ID + ") REFERENCES " + Levels.TABLE_NAME +
                "(" + Levels._ID + ")";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        public static final String COLUMN_NAME_STATUS_ID = "status_id";
        public static final String FOREIGN_KEY_STATUS_ID = "FOREIGN KEY (" + COLUMN_NAME_STATUS_ID + ") REFERENCES " + Status.TABLE_NAME +
                "(" + Status._ID + ")";
        public static final String COLUMN_NAME_POINTS_MULTIPLIER = "points_multiplier";
        public static final String COLUMN_NAME_COINS_MULTIPLIER = "coins_multiplier";
    }

    public static class RejectedClients implements BaseColumns {
        /**
         * Each row references a client through clients(_id) and carries a timer value.
         */
        public static final String TABLE_NAME = "rejected_clients";

        public static final String COLUMN_NAME_CLIENT_ID = "client_id";
        public static final String FOREIGN_KEY_CLIENT_ID = "FOREIGN KEY (" + COLUMN_NAME_CLIENT_ID + ") REFERENCES " + Clients.TABLE_NAME +
                "(" + Clients._ID + ")";
        public static final String COLUMN_NAME_TIMER = "timer";
    }

    /**
     * ORDER
     */

    public static class Orders implements BaseColumns {
        /**
         * An order references one client and one status; its animals and amounts are kept in
         * order_items.
         */
        public static final String TABLE_NAME = "orders";

        public static final String COLUMN_NAME_CLIENT_ID = "client_id";
        public static final String FOREIGN_KEY_CLIENT_ID = "FOREIGN KEY (" + COLUMN_NAME_CLIENT_ID + ") REFERENCES " + Clients.TABLE_NAME +
                "(" + Clients._ID + ")";
        public static final String COLUMN_NAME_STATUS_ID = "status_id";
        public static final String FOREIGN_KEY_STATUS_ID = "FOREIGN KEY (" + COLUMN_NAME_STATUS_ID + ") REFERENCES " + Status.TABLE_NAME +
                "(" + Status._ID + ")";
    }

    public static class OrderItems implements BaseColumns {
        public static final String TABLE_NAME = "order_items";

        public static final String COLUMN_NAME_ORDER_ID = "order_id";
        /**
         * Produces FOREIGN KEY (order_id) REFERENCES orders(_id) ON DELETE CASCADE; the space
         * after the closing parenthesis keeps it apart from the ON keyword.
         */
        public static final String FOREIGN_KEY_ORDER_ID = "FOREIGN KEY (" + COLUMN_NAME_ORDER_ID + ") REFERENCES " + Orders.TABLE_NAME +
                "(" + Orders._ID + ") " + DELETE_CASCADE;
        public static final String COLUMN_NAME_ANIMAL_ID = "animal_id";
        public static final String FOREIGN_KEY_ANIMAL_ID = "FOREIGN KEY (" + COLUMN_NAME_ANIMAL_ID + ") REFERENCES " + Animals.TABLE_NAME +
                "(" + Animals._ID + ")";
        /**
         * Each animal appears at most once per order: a second row for the same (order_id,
         * animal_id) pair violates this constraint, so a quantity belongs in amount rather than in
         * repeated rows.
         */
        public static final String UNIQUE = "UNIQUE (" + COLUMN_NAME_ORDER_ID + "," + COLUMN_NAME_ANIMAL_ID + ")";
        public static final String COLUMN_NAME_AMOUNT = "amount";
    }

    public static class GarbageType implements BaseColumns {
        /**
         * Lookup table of garbage type names, referenced from garbage through type_id.
         */
        public static final String TABLE_NAME = "garbage_type";

        public static final String COLUMN_NAME_NAME = "name";
    }

    public static class GarbageState implements BaseColumns {
        /**
         * Lookup table of garbage state names, referenced from garbage through state_id.
         */
        public static final String TABLE_NAME = "garbage_state";

        public static final String COLUMN_NAME_NAME = "name";
    }

    /**
     * Each garbage row has a name plus one type and one state, each a foreign key into its lookup
     * table.
     */
    public static class Garbage implements BaseColumns {
        public static final String TABLE_NAME = "garbage";

        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_TYPE_ID = "type_id";
        public static final String FOREIGN_KEY_TYPE_ID = "FOREIGN KEY (" + COLUMN_NAME_TYPE_ID + ") REFERENCES " + GarbageType.TABLE_NAME +
                "(" + GarbageType._ID + ")";
        public static final String COLUMN_NAME_STATE_ID = "state_id";
        public static final String FOREIGN_KEY_STATE_ID = "FOREIGN KEY (" + COLUMN_NAME_STATE_ID + ") REFERENCES " + GarbageState.TABLE_NAME +
                "(" + GarbageState._ID + ")";
    }

    public static class Rewards implements BaseColumns {
        public static final String TABLE_NAME = "rewards";

        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_VIEWS = "views";
        public static final String COLUMN_NAME_EXPENSE = "expense";
        public static final String COLUMN_NAME_MODIFIED = "modified";
    }
}
