/*
 * Drops, creates and seeds the upgrades table with one row per Upgrade constant UP1 to UP20,
 * storing its number. The insert sets only number, so SQLite fills each INTEGER PRIMARY KEY _id
 * itself, giving 1 to 20 in insert order on an empty table.
 */
package br.com.brarara.fisherman.database.dao;

import br.com.brarara.fisherman.entity.Upgrade;

public class UpgradesScripts {

	public static final String CREATE_TABLE = "CREATE TABLE upgrades ("
			+ "_id INTEGER NOT NULL PRIMARY KEY, "
			+ "number INTEGER NOT NULL) ";

	public static final String DROP_TABLE = "DROP TABLE IF EXISTS upgrades";

	public static final String INSERT =  
			" INSERT INTO upgrades(number) VALUES (" + Upgrade.UP1.number + "),(" + Upgrade.UP2.number + 
			"),(" + Upgrade.UP3.number + "),(" + Upgrade.UP4.number + "),(" + Upgrade.UP5.number + 
			"),(" + Upgrade.UP6.number + "),(" + Upgrade.UP7.number + "),(" + Upgrade.UP8.number + 
			"),(" + Upgrade.UP9.number + "),(" + Upgrade.UP10.number + "),(" + Upgrade.UP11.number + 
			"),(" + Upgrade.UP12.number + "),(" + Upgrade.UP13.number + "),(" + Upgrade.UP14.number + 
			"),(" + Upgrade.UP15.number + "),(" + Upgrade.UP16.number + "),(" + Upgrade.UP17.number + 
			"),(" + Upgrade.UP18.number + "),(" + Upgrade.UP19.number + "),(" + Upgrade.UP20.number + ");";
}
