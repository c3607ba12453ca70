/*
 * Maps level background and tile-set indexes to Android drawable resource ids for the engine's
 * shared state.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.SharedEngineState;
import com.dravovio.game.knight.full.R;

public class WorldResources implements SharedEngineState
{
    @Override
    public int getBackgroundResource(int index)
    {
	// Backgrounds use indexes 1 to 3; any other index hits assert false and, with assertions off,
	// returns the forest background set here.
	int rid = R.drawable.background_forest;
	
	switch (index)
	{
	    case 1:
		
		rid = R.drawable.background_forest;
	
		break;
		
	    case 2:
		
		rid = R.drawable.background_sky;
	
		break;
		
	    case 3:
		
		rid = R.drawable.background_lava;
	
		break;
		
	    default:
		
		assert false;
	}
	
	return rid;
    }

    @Override
    public int getTilesResource(int index)
    {
	
	// Tile sets use indexes 0 to 2, unlike backgrounds; other indexes hit the assert and otherwise
	// return this first tile set.
	int rid = R.drawable.tiles_world_dragon_quest;

	switch (index)
	{
	    case 0:
		
		rid = R.drawable.tiles_world_dragon_quest;

		break;
		
	    case 1:
		
		rid = R.drawable.tiles_world_bubbles;

		break;
		
	    case 2:
		
		rid = R.drawable.tiles_world_dragon_quest_2;

		break;
		
	    default:
		
		assert false;
	}
		
	return rid;
    }
    
}
