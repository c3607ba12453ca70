/*
 * Dialog button handler that leaves gameplay for the main menu, passing the current world name,
 * then finishes the gameplay activity so it does not remain on the back stack.
 */
package com.dravovio.game.knight;

import android.content.DialogInterface;
import android.content.Intent;

class GameplayExitListener implements DialogInterface.OnClickListener {
	final ActivityGameplay gameplay;
	ActivityGameplay context;
	
	GameplayExitListener (ActivityGameplay gameplay, ActivityGameplay context) {
		this.gameplay	= gameplay;
		this.context	= context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(context, ActivityClasses.mainMenuClass);
		intent.putExtra("worldName", gameplay.worldName);
		gameplay.startActivity(intent);
		gameplay.finish();
	}
}
