/*
 * Click handler that plays the activity's button animation on the clicked view. Through
 * LaunchAfterAnimationListener, it then opens the main menu and finishes the world selection
 * activity.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;

class SelectWorldClickListener implements View.OnClickListener{
	final ActivitySelectWorld activity;
	
	SelectWorldClickListener(ActivitySelectWorld activitySelectWorld) {
		activity = activitySelectWorld;
	}

	@Override
	public void onClick(final View view) {
		Intent intent = new Intent(activity.getBaseContext(),
				ActivityClasses.mainMenuClass);		

		activity.buttonAnimation.setAnimationListener(new LaunchAfterAnimationListener(activity,intent,view));
			
		view.startAnimation(activity.buttonAnimation);
	}
}
