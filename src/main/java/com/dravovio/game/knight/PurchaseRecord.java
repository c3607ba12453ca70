/*
 * Plain holder for one Purchases row; active holds the 0 or 1 that GameDatabase writes.
 */
package com.dravovio.game.knight;

public class PurchaseRecord {
	final GameDatabase database;
	
	int category;
	int type;
	int active;
	
	public PurchaseRecord(GameDatabase gameDatabase) {
		database = gameDatabase;
	}

}
