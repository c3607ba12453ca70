/*
 * Handles a dialog click by stopping the game engine, opening ActivityClasses.selectLevelClass
 * with the current world name and level title, and finishing the gameplay activity.
 */
package com.dravovio.game.knight;

import android.content.DialogInterface;
import android.content.Intent;

class RestartDialogListener implements DialogInterface.OnClickListener 
{
    final ActivityGameplay gameplay;
	
    ActivityGameplay context;
	
    RestartDialogListener(ActivityGameplay gameplay, ActivityGameplay context)
    {
	this.gameplay = gameplay;
	this.context = context;
    }
	
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
	gameplay.engine.stopGame();
	
	Intent intent = new Intent(context, ActivityClasses.selectLevelClass);
		    	    	
	intent.putExtra("worldName", gameplay.worldName);
	intent.putExtra("levelTitle", gameplay.levelTitle);
	
	// A which value of 2 adds restart=true to the intent; any other value only returns to that
	// activity.
	switch (which)
	{
	    case 2:
		
		intent.putExtra("restart", true);
		    	    	    	        	    	
	        break;
		    
	    default: 
	}
		
	gameplay.startActivity(intent);
		        
	gameplay.finish();
    }
}
