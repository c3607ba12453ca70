/*
 * Confirm action of the exit dialog: stops the menu's music first, because System.exit(0) ends the
 * whole process and does not return.
 */
package com.dravovio.game.knight;

import android.content.DialogInterface;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {
	final ActivityMainMenu menu;
	
	ExitConfirmListener(ActivityMainMenu menu) {
		this.menu	= menu;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		menu.stopMusic();
		
		System.exit(0);
	}
}
