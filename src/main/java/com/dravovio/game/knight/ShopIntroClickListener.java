/*
 * Click handler that flickers the clicked view, then opens the purchase screen with the shop's
 * world name as the worldName extra and finishes the shop.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;

class ShopIntroClickListener implements View.OnClickListener {
	final ActivityShop activity;
	
	ShopIntroClickListener(ActivityShop activityShop) {
		activity = activityShop;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getBaseContext(),
				ActivityClasses.purchaseClass);		
		intent.putExtra("worldName",activity.worldName);
		activity.flickerAnimation.setAnimationListener(new LaunchAfterAnimationListener(activity,intent,view));
		view.startAnimation(activity.flickerAnimation);		
	}

}
