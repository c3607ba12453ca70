package com.dravovio.game.knight;

import android.content.DialogInterface;
import android.content.Intent;

class GameplayLevelEndListener implements DialogInterface.OnClickListener {
	final ActivityGameplay gameplay;
	ActivityGameplay context;
	
	GameplayLevelEndListener (ActivityGameplay gameplay, ActivityGameplay context) {
		this.gameplay	= gameplay;
		this.context	= context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// The engine is stopped before the level list is launched, so it does not keep running
		// underneath.
		gameplay.engine.stopGame();
		Intent intent = new Intent(context, ActivityClasses.selectLevelClass);
		intent.putExtra("worldName", gameplay.worldName);
		intent.putExtra("levelTitle", gameplay.levelTitle);
		
		// whichButton is the index of the chosen dialog item
		switch (whichButton) {
			case 2: intent.putExtra("restart", true); break;
			case 3: intent.putExtra("nextlevel", true); break;
		}
		
		gameplay.startActivity(intent);
		gameplay.finish();
	}
}
