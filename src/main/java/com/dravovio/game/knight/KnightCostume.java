/*
 * Holds the knight's appearance and perks from stored costume purchases: a tile id, maximum health
 * and flags for the dark, dark red and white costumes. reset restores the red tile and 3 health
 * with every flag off; load resets, then reads costume records from GameDatabase and applies the
 * first active one.
 */
package com.dravovio.game.knight;

import android.content.Context;

import com.dravovio.game.resources.Drawables;

import java.util.ArrayList;

class KnightCostume
{
    private boolean darkRedCostume;

    private boolean whiteCostume;

    private boolean darkCostume;

    private int tileId;

    private int maxHealth;

    private boolean whiteInvincible;
	
    
    public KnightCostume()
    {
	reset();
    }
    
    public void reset()
    {
	maxHealth = 3;

	tileId = Drawables.tiles_unit_knight_red;
	
	darkRedCostume = false;
	
	whiteCostume = false;
	
	darkCostume = false;
	
	whiteInvincible = false;
    }
    
    void load(Context context)
    {
	reset();
	
	GameDatabase gdb = new GameDatabase(context);

	// Only purchase records of the Costume kind are read.
	ArrayList<PurchaseRecord> purchases = gdb.getPurchases(RecordKind.Costume.getCode());

	// only the first active costume is applied
	for (PurchaseRecord pr: purchases)
	{
	    // With no active record the loop finishes without a change and the values from reset stay.
	    if (pr.active == 0)
	    {
		continue;
	    }
	    
	    // An unknown type code maps to Invalid and reaches the default assert; with assertions off
	    // the break below still ends the loop with reset values.
	    CostumeType costume = CostumeType.fromCode(pr.type);
	    
	    switch (costume)
	    {
		case CostumeStandart:

		    tileId = Drawables.tiles_unit_knight_red;
		    
		    break;
		    
		case CostumeBronze: 
		    
		    tileId = Drawables.tiles_unit_knight_bronze;

		    maxHealth = 4;
		    
		    break;
		    
		case CostumeSilver:

		    tileId = Drawables.tiles_unit_knight_silver;

		    maxHealth = 5;
		    
		    break;

		case CostumeGold:

		    tileId = Drawables.tiles_unit_knight_gold;

		    maxHealth = 6;
		    
		    break;

		// The dark, dark red and white costumes change the tile and set a flag but keep the
		// maximum health of 3 from reset.
		case CostumeDark:

		    tileId = Drawables.tiles_unit_knight_dark;
		    
		    darkCostume = true;
		    
		    break;

		case CostumeDarkRed:

		    tileId = Drawables.tiles_unit_knight_dark_red;
		    
		    darkRedCostume = true;
		    
		    break;

		case CostumeWhite:

		    tileId = Drawables.tiles_unit_knight_white;
		    
		    whiteCostume = true;
		    
		    whiteInvincible = true;
		    
		    break;

		default: 
		
		    assert false : "resource not bound";
	    }
	    
	    break;
	}
	
    }
    
    int getMaxHealth()
    {
	return maxHealth;
    }
    
    public int getTileId()
    {
	return tileId;
    }

    public boolean isDarkRed()
    {
	return darkRedCostume;
    }
    
    public boolean isWhite()
    {
	return whiteCostume;
    }
    
    public boolean isDark()
    {
	return darkCostume;
    }
    
    public boolean isWhiteInvincible()
    {
	return whiteInvincible;
    }
}
