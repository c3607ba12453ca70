/*
 * Column names and create statement for the Purchases table: category, item type, and an integer
 * active flag.
 */
package com.dravovio.game.knight;

class PurchaseColumns{
	static String categoryColumn = "category";
	static String typeColumn = "type";
	static String activeColumn = "active";
	
	static String createTableSql(){
		return "create table "+"Purchases"+" ("+
				categoryColumn + " integer," +
				typeColumn + " integer," +
				activeColumn + " integer);";
	}
}
