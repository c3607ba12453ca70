/*
 * Column names and create statement for the GameProgress table, one row per world and level pair.
 * The table has no key, so keeping one row per level relies on saveProgress updating an existing
 * row.
 */
package com.dravovio.game.knight;

class ProgressColumns{
	static String worldColumn = "world";
	static String levelColumn = "level";

	static String moneyColumn = "money";
	static String collectedColumn = "collected";
	static String recordColumn = "record";
	static String completedColumn = "completed";
	
	static String createTableSql(){
		return "create table "+"GameProgress"+" ("+
	    		worldColumn + " text," +
	    		levelColumn + " text," +
	    		moneyColumn + " integer," +
	    		collectedColumn + " integer," +
	    		recordColumn + " integer," +
	    		completedColumn + " integer);";
	}
}
