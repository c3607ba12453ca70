/*
 * Purchase screen button that returns to world selection with the current world name, launching
 * only through LaunchAfterAnimationListener once the button animation runs.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;

class WorldSelectListener implements android.view.View.OnClickListener {
	final ActivityPurchase purchase;
	
	WorldSelectListener(ActivityPurchase purchase) {
		this.purchase	= purchase;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.purchase.getBaseContext(), ActivityClasses.selectWorldClass);
		intent.putExtra("worldName", this.purchase.worldName);
		this.purchase.buttonAnimation.setAnimationListener(
			new LaunchAfterAnimationListener(
				this.purchase,
				intent,
				view));
		view.startAnimation(this.purchase.buttonAnimation);
	}
}
