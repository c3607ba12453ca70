/*
 * SQLite store for level progress and shop purchases, kept in two tables whose schemas come from
 * ProgressColumns and PurchaseColumns. Methods without a database parameter open a handle, work,
 * and close it before returning. insertPurchase and the four-argument activatePurchase use the
 * caller's handle, which lets onCreate and onUpgrade call them inside their own. Progress rows are
 * keyed by world and level name: saveProgress merges new values with stored ones, and loadProgress
 * copies them back into a world's LevelInfo objects. Purchases are rows of category, type and an
 * active flag, and both onCreate and onUpgrade seed one standard costume and mark it active.
 */
package com.dravovio.game.knight;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.WorldData;
import com.dravovio.game.engineri.WorldLoader;

import java.util.ArrayList;

public class GameDatabase extends SQLiteOpenHelper {
	
	public GameDatabase(Context context) {
		// The database file is named "knight" at version 2. Opening a version 1 file runs
		// onUpgrade, which adds the Purchases table.
		super(context, "knight", null, 2 /*version*/);
	}
	
	/**
	 * Returns the stored record for one level, or 0 when no row matches. If several rows share the
	 * world and level, the value from the last row read is returned.
	 */
	public int getRecord(String worldName, String levelName){
		SQLiteDatabase db = getReadableDatabase();
		int record=0;
		
		Cursor c = db.query("GameProgress",
				null, 
				ProgressColumns.worldColumn + " = ? and " + ProgressColumns.levelColumn + " = ?",
				new String[] {worldName, levelName},
				null,
				null,
				null);
		
		if(c != null){		
			if (c.moveToFirst()){ 
				do{
					for (String cn : c.getColumnNames()){ 
						int columnIndex = c.getColumnIndex(cn);
						if (cn.compareTo(ProgressColumns.recordColumn) == 0){
							record=c.getInt(columnIndex);
						}
					} 
				}
				while (c.moveToNext());
			}
			c.close();					
		}				
		db.close();
		
		return record;
	}

	/**
	 * Builds one PurchaseRecord per Purchases row in the category, or returns an empty list when
	 * nothing matches. Only the category, type and active columns are copied. The list is raw, so
	 * callers cast its elements to PurchaseRecord.
	 */
	ArrayList getPurchases(int category) {
		ArrayList purchases = new ArrayList();
		
		SQLiteDatabase db = getReadableDatabase();

		Cursor c = db.query("Purchases",
				null, 
				PurchaseColumns.categoryColumn + " = ? ",
				new String[] {String.valueOf(category)},
				null,
				null,
				null);
		
		if(c != null){		
			if (c.moveToFirst()){
				do {
					PurchaseRecord r = new PurchaseRecord(this);
						
					for (String cn : c.getColumnNames()){ 
						
						int columnIndex = c.getColumnIndex(cn);

						if (cn.compareTo(PurchaseColumns.categoryColumn) == 0){
							r.category=c.getInt(columnIndex);
							continue;
						}
						if (cn.compareTo(PurchaseColumns.typeColumn) == 0){
							r.type=c.getInt(columnIndex);
							continue;
						}
						if (cn.compareTo(PurchaseColumns.activeColumn) == 0){
							r.active=c.getInt(columnIndex);
							continue;
						}
						
					}
						
					purchases.add(r);
				}
				while (c.moveToNext());
			}
			c.close();
		}
		db.close();
		
		return purchases;
	}

	/**
	 * New purchases start inactive; activatePurchase has to be called separately to make one
	 * active.
	 */
	void addPurchase(int cat, int type){
		
		SQLiteDatabase db = getWritableDatabase();
		insertPurchase(db,cat,type);
		db.close();
	}

	void insertPurchase(SQLiteDatabase db, int cat, int type) {
		ContentValues cv = new ContentValues();
		
		cv.put(PurchaseColumns.categoryColumn, cat);
		cv.put(PurchaseColumns.typeColumn, type);
		cv.put(PurchaseColumns.activeColumn,0);
		
		// insert returns -1 on failure. The assert only fires when Java assertions are enabled;
		// otherwise the result is ignored.
		if (db.insert("Purchases", null, cv)==-1){
			assert false:"insertPurchase failed";
		}
	}

	// Marks the given purchase active, optionally deactivating the rest of its category first
	void activatePurchase(SQLiteDatabase db, boolean clearAll,int cat, int type) {
		// With clearAll set, every row of the category is made inactive first, so afterwards only
		// the chosen type is active within that category.
		if(clearAll) {
			ContentValues cvAll = new ContentValues();
			cvAll.put(PurchaseColumns.activeColumn,0);

			if ( db.update("Purchases", cvAll,
					PurchaseColumns.categoryColumn+" = ?", new String[] {String.valueOf(cat)}) ==-1){
				assert false : "activatePurchase error";
			}			
		}
		
		ContentValues cv = new ContentValues();
		cv.put(PurchaseColumns.activeColumn,1);

		// Matches on both category and type. If that type was never inserted, no row changes and
		// the call still returns normally.
		if ( db.update("Purchases", cv,
				PurchaseColumns.categoryColumn+" = ? and "+
				PurchaseColumns.typeColumn+" = ?",
				new String[] {String.valueOf(cat),String.valueOf(type)}) ==-1){
			assert false : "activatePurchase error";
		}
	}
	
	/**
	 * An unknown world name returns before the database is opened. For each level, one query by
	 * world name and level title fills money, collected and completed. Levels without a row keep
	 * the values they already hold.
	 */
	void loadProgress(String worldName){
		WorldData w= WorldLoader.findWorld(worldName);
		if (w==null) return;
		
		SQLiteDatabase db = getReadableDatabase();

		for(int i=0; i<w.levels.size(); i++){
			LevelInfo lv=(LevelInfo) w.levels.get(i);
		
			Cursor c = db.query("GameProgress",
					null, 
					ProgressColumns.worldColumn + " = ? and " + ProgressColumns.levelColumn + " = ?",
					new String[] {w.name, lv.title},
					null,
					null,
					null);
			
			if(c != null){			
				if (c.moveToFirst()){ 
					do{
						for (String cn : c.getColumnNames()){ 
							int columnIndex = c.getColumnIndex(cn);
							if (cn.compareTo(ProgressColumns.moneyColumn) == 0){
								lv.money = c.getInt(columnIndex);
								continue;
							}
							if (cn.compareTo(ProgressColumns.collectedColumn) == 0){
								lv.collected = c.getInt(columnIndex);
								continue;
							}
							if (cn.compareTo(ProgressColumns.completedColumn) == 0){
								// completed is stored as an integer, and any nonzero value counts
								// as done.
								lv.completed = c.getInt(columnIndex) != 0;
								continue;
							}
						} 
					}
					while (c.moveToNext());
				}
				c.close();					
			}				
		}
		db.close();
	}

	/**
	 * Inserts or updates the row for one level. For example, a stored collected of 7 and a new
	 * collected of 5 keeps 7, while money is always overwritten with the value passed in.
	 */
	public void saveProgress(String worldName, String levelName,int money, int collected, int record, int completed){
		SQLiteDatabase db = getWritableDatabase();

		Cursor c = db.query("GameProgress",
				null, 
				ProgressColumns.worldColumn + " = ? and " + ProgressColumns.levelColumn + " = ?",
				new String[] {worldName, levelName},
				null,
				null,
				null);
		
		// Keep the best values already stored for this level
		boolean recordFound = false;
		if(c != null){			
			if (c.moveToFirst()){ 
				do{
					for (String cn : c.getColumnNames()){ 
						int columnIndex = c.getColumnIndex(cn);
						if (cn.compareTo(ProgressColumns.collectedColumn) == 0){
							int stored = c.getInt(columnIndex);
							if (collected<stored) collected = stored;
						}
						else if (cn.compareTo(ProgressColumns.recordColumn) == 0){
							int stored = c.getInt(columnIndex);
							if (record<stored) record = stored;
						}
						else if (cn.compareTo(ProgressColumns.completedColumn) == 0){
							int stored = c.getInt(columnIndex);
							if (completed<stored) completed = stored;
						}
					} 
				} 
				while (c.moveToNext());
			    // Set only when at least one row existed. This choice selects an update over an
			    // insert below.
			    recordFound = true;
			}
			c.close();					
		}
		
		ContentValues cv = new ContentValues();
		if (recordFound){
			cv.put(ProgressColumns.collectedColumn,collected);
			cv.put(ProgressColumns.recordColumn,record);
			cv.put(ProgressColumns.completedColumn,completed);
			cv.put(ProgressColumns.moneyColumn,money);

		    // Updates every row with this world and level, so duplicate rows all receive the
		    // merged values.
		    db.update("GameProgress", cv,
		    		ProgressColumns.worldColumn + " = ? and " + ProgressColumns.levelColumn + " = ?",
		    		new String[] {worldName, levelName});
		}
		else {
		    cv.put(ProgressColumns.worldColumn, worldName);
		    cv.put(ProgressColumns.levelColumn, levelName);
			cv.put(ProgressColumns.moneyColumn,money);
		    cv.put(ProgressColumns.collectedColumn,collected);
		    cv.put(ProgressColumns.recordColumn,record);
		    cv.put(ProgressColumns.completedColumn,completed);

		    db.insert("GameProgress", null, cv);
		}
		
		db.close();
	}

	void activatePurchase(boolean clearAll,int cat, int type) {
		SQLiteDatabase db = getWritableDatabase();
		
		activatePurchase(db,clearAll,cat, type);			
		db.close();
	}

	/**
	 * Counts the progress rows for the world, meaning levels saved at least once, whether or not
	 * they were completed.
	 */
	public int getLevelCount(String worldName){
		SQLiteDatabase db = getReadableDatabase();
		int count=0;
		
		Cursor c = db.query("GameProgress",
				null, 
				ProgressColumns.worldColumn + " = ?",
				new String[] {worldName},
				null,
				null,
				null);
		
		if (c != null){				
			count = c.getCount();
			c.close();
		}
		db.close();
	
		return count;
	}

	/**
	 * Sums collected over all rows of the world and returns 0 when there are none.
	 */
	public int getCollectedTotal(String worldName){
		SQLiteDatabase db = getReadableDatabase();
		int count=0;
		
		Cursor c = db.query("GameProgress",
				new String[] {ProgressColumns.collectedColumn}, 
				ProgressColumns.worldColumn + " = ?",
				new String[] {worldName},
				null,
				null,
				null);
		
		if(c != null){			
			if (c.moveToFirst()){ 
				do{
					for (String cn : c.getColumnNames()){ 
						if (cn.compareTo(ProgressColumns.collectedColumn) == 0){
							int columnIndex = c.getColumnIndex(cn);
							count += c.getInt(columnIndex);
							break;
						}
					} 
				}
				while (c.moveToNext());
			}
			c.close();					
		}				
		db.close();
	
		return count;
	}
	
	/**
	 * Runs only for a fresh database. It creates both tables and gives the player the standard
	 * costume by inserting it and then activating it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(ProgressColumns.createTableSql());
		db.execSQL(PurchaseColumns.createTableSql());
		
		insertPurchase(db,RecordKind.Costume.getCode(),CostumeType.CostumeStandart.getCode());
		activatePurchase(db,true, RecordKind.Costume.getCode(),CostumeType.CostumeStandart.getCode());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 databases have no Purchases table, so it is created and seeded the same way
		// onCreate does.
		if (oldVersion<2){
			db.execSQL(PurchaseColumns.createTableSql());
			
			insertPurchase(db,RecordKind.Costume.getCode(),CostumeType.CostumeStandart.getCode());
			activatePurchase(db,true, RecordKind.Costume.getCode(),CostumeType.CostumeStandart.getCode());
		}
	}

}
