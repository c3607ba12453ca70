package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;

/**
 * Opens the level list of the shop's world after the flicker animation, then the shop activity
 * finishes.
 */
class ShopStartClickListener implements View.OnClickListener{
	final ActivityShop activity;
	
	ShopStartClickListener(ActivityShop activityShop) {
		activity = activityShop;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getBaseContext(),
				ActivityClasses.selectLevelClass);		
		intent.putExtra("worldName",activity.worldName);
		activity.flickerAnimation.setAnimationListener(new LaunchAfterAnimationListener(activity,intent,view));
		view.startAnimation(activity.flickerAnimation);		
	}

}
