/*
 * Click handler that closes the info table by finishing its activity; it holds no other state.
 */
package com.dravovio.game.knight;

import android.view.View;

class InfoTableCloseListener implements View.OnClickListener {
	final ActivityInfoTable infoTable;
	
	InfoTableCloseListener(ActivityInfoTable infoTable) {
		this.infoTable	= infoTable;
	}
	@Override
	public void onClick(View view) {
		this.infoTable.finish();
	}
}
