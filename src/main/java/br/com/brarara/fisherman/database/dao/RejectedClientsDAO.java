/*
 * Keeps rejected clients, each stored as a client id with a timer value, and lets callers add one,
 * read them all, or remove them by client id.
 */
package br.com.brarara.fisherman.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.brarara.fisherman.dao.IRejectedClientsDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;

public class RejectedClientsDAO implements IRejectedClientsDAO {

    public static final String CREATE_TABLE = "CREATE TABLE rejected_clients (_id INTEGER NOT NULL PRIMARY KEY, "
            + "client_id INTEGER NOT NULL, "
            + "timer INTEGER NOT NULL,"
            + "FOREIGN KEY (client_id) REFERENCES clients(_id))";
    public static final String DROP_TABLE = "DROP TABLE IF EXISTS rejected_clients";
    private final SQLiteHelper connection;

    public RejectedClientsDAO(SQLiteHelper connection){
        this.connection = connection;
    }

    @Override
    public long save(long id, long reachedTime) {
        ContentValues values = new ContentValues();
        values.put("client_id", id);
        values.put("timer", reachedTime);
        return connection.getWritableDatabase().insert("rejected_clients", null, values);
    }

    @Override
    public long[][] list() {
        // SELECT * relies on the CREATE_TABLE column order, so index 1 is client_id and index 2 is
        // timer; each row becomes a pair {clientId, timer}.
        Cursor cursor = connection.getReadableDatabase().rawQuery("SELECT "
                + " *  FROM rejected_clients AS rc ", null);
        long [][] rejectedClients = null;
        // rejectedClients stays null when the table has no rows, so callers get null rather than
        // an empty array.
        if(cursor.moveToFirst()){
            rejectedClients =  new long [cursor.getCount()][];
            int index = 0;
            do{
                rejectedClients[index] = new long[]{cursor.getLong(1), cursor.getLong(2)};
                index++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return rejectedClients;
    }

    @Override
    public int delete(long clientId) {
        String [] args = new String[]{String.valueOf(clientId)};
        // Removes every row for that client, because client_id is not unique, and returns how many
        // were deleted.
        return connection.getWritableDatabase().delete("rejected_clients", "client_id = ? ", args);
    }
}
