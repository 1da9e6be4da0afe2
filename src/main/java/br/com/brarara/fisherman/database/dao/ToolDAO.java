/*
 * Stores five tools and builds Tool objects from them, handing all upgrade data to ToolUpdatesDAO.
 * list reads every tool joined with its status and turns each row into the matching subclass by
 * comparing its _id with that class's number constant. In a second pass it attaches each tool's
 * upgrade bar items. The remaining methods forward to the delegate unchanged.
 */
package br.com.brarara.fisherman.database.dao;

import android.database.Cursor;

import br.com.brarara.fisherman.dao.IToolDAO;
import br.com.brarara.fisherman.database.SQLiteHelper;
import br.com.brarara.fisherman.entity.Status;
import br.com.brarara.fisherman.entity.UpgradeBarItem;
import br.com.brarara.fisherman.entity.tools.Bucket;
import br.com.brarara.fisherman.entity.tools.Hook;
import br.com.brarara.fisherman.entity.tools.Lead;
import br.com.brarara.fisherman.entity.tools.Line;
import br.com.brarara.fisherman.entity.tools.Rod;
import br.com.brarara.fisherman.entity.tools.Tool;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public final class ToolDAO implements IToolDAO {

    /**
     * Each tool is seeded at price 0 with the same status_id, and Bucket gets a different
     * max_upgrade from the other four. _id is left to SQLite, which on a fresh table assigns ids
     * from 1 upward in the order listed.
     */
    public static final String INSERT = " INSERT INTO tools(name,price,max_upgrade,status_id) VALUES "
            + "('" + Rod.name + "',0,7,5),"
            + "('" + Line.name + "',0,7,5),"
            + "('" + Lead.name + "',0,7,5),"
            + "('" + Hook.name + "',0,7,5),"
            + "('" + Bucket.name + "',0,1,5);";

    /**
     * max_upgrade and status_id refer to rows of the upgrades and status tables by id.
     */
    public static final String CREATE_TABLE = "CREATE TABLE tools (_id INTEGER NOT NULL PRIMARY KEY, "
            + "name TEXT NOT NULL, "
            + "price INTEGER NOT NULL,"
            + "max_upgrade INTEGER NOT NULL,"
            + "status_id TEXT NOT NULL,"
            + "FOREIGN KEY (max_upgrade) REFERENCES upgrades(_id),"
            + "FOREIGN KEY (status_id) REFERENCES status(_id))";

    public static final String DROP_TABLE = "DROP TABLE IF EXISTS tools";
    private final SQLiteHelper connection;
    // Delegates
    private ToolUpdatesDAO toolUpdatesDAO;

    public ToolDAO(SQLiteHelper connection) {
        this.connection = connection;
        this.toolUpdatesDAO = new ToolUpdatesDAO(connection);
    }

    @Override
    public Array<Tool> list() {
        Cursor cursor = connection.getReadableDatabase().rawQuery("SELECT "
                + "t._id,t.name,t.price,t.max_upgrade,s.name FROM tools AS t "
                + " INNER JOIN status AS s "
                + " ON s._id = t.status_id", null);
        Tool tool;
        Array<Tool> tools = new Array<Tool>();
        if(cursor.moveToFirst()){
            do{
                // A row becomes a tool only when its _id equals one of the five number constants,
                // so the seeded ids must line up with those constants, and rows that match none
                // are skipped. Only the price and the status parsed from s.name are copied, and
                // Status.valueOf throws on an unknown name.
                if(cursor.getInt(0) == Rod.number){
                    tool = new Rod();
                    tool.setPrice(cursor.getLong(2));
                    tool.setStatus(Status.valueOf(cursor.getString(4)));
                    tools.add(tool);
                }else if(cursor.getInt(0) == Line.number){
                    tool = new Line();
                    tool.setPrice(cursor.getLong(2));
                    tool.setStatus(Status.valueOf(cursor.getString(4)));
                    tools.add(tool);
                }else if(cursor.getInt(0) == Lead.number){
                    tool = new Lead();
                    tool.setPrice(cursor.getLong(2));
                    tool.setStatus(Status.valueOf(cursor.getString(4)));
                    tools.add(tool);
                }else if(cursor.getInt(0) == Hook.number){
                    tool = new Hook();
                    tool.setPrice(cursor.getLong(2));
                    tool.setStatus(Status.valueOf(cursor.getString(4)));
                    tools.add(tool);
                }else if(cursor.getInt(0) == Bucket.number){
                    tool = new Bucket();
                    tool.setPrice(cursor.getLong(2));
                    tool.setStatus(Status.valueOf(cursor.getString(4)));
                    tools.add(tool);
                }
            }while (cursor.moveToNext());
        }
        cursor.close();
        // The bar items are fetched after the tools cursor is closed, with one delegate query per
        // tool, keyed by the same number constant that picked the subclass.
        Iterator<Tool> it = tools.iterator();
        while (it.hasNext()) {
            tool = it.next();
            if(tool instanceof Rod)
                tool.getBarItems().addAll(toolUpdatesDAO.listUpgradeBarItems(Rod.number));
            else if(tool instanceof Line)
                tool.getBarItems().addAll(toolUpdatesDAO.listUpgradeBarItems(Line.number));
            else if(tool instanceof Lead)
                tool.getBarItems().addAll(toolUpdatesDAO.listUpgradeBarItems(Lead.number));
            else if(tool instanceof Hook)
                tool.getBarItems().addAll(toolUpdatesDAO.listUpgradeBarItems(Hook.number));
            else if(tool instanceof Bucket)
                tool.getBarItems().addAll(toolUpdatesDAO.listUpgradeBarItems(Bucket.number));
        }
        return tools;
    }

    /**
     * This and the following methods pass their arguments straight to ToolUpdatesDAO and return
     * its result as it is.
     */
    @Override
    public int purchaseUpgrade(long id, int upgradePosition) {
        return toolUpdatesDAO.purchaseUpgrade(id, upgradePosition);
    }

    @Override
    public int updateStatus(int levelId, Status status) {
        return toolUpdatesDAO.updateStatus(levelId, status);
    }

    @Override
    public int isNewAvailableUpgrade(Status status, int levelId, long playerCoins) {
        return toolUpdatesDAO.isNewAvailableUpgrade(status, levelId, playerCoins);
    }

    @Override
    public Array<UpgradeBarItem> loadUpgrades(long toolId) {
        return toolUpdatesDAO.listUpgradeBarItems(toolId);
    }

    @Override
    public boolean isUpgradePurchased(long toolId, int upgradePosition) {
        return toolUpdatesDAO.isPurchased(toolId, upgradePosition);
    }
}
