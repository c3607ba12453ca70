package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;

/**
 * Opens the level list of the introduced world after the flicker animation, then closes the
 * introduction.
 */
class IntroStartClickListener implements View.OnClickListener {
	final ActivityWorldIntrodaction activity;
	
	IntroStartClickListener(ActivityWorldIntrodaction activityWorldIntrodaction) {
		activity = activityWorldIntrodaction;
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
