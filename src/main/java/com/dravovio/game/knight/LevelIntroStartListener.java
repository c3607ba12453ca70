/*
 * Start button handler on the level intro: builds a gameplay intent carrying the world name and
 * level title, then plays the button animation and hands the intent to
 * LaunchAfterAnimationListener.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;

class LevelIntroStartListener implements View.OnClickListener {
	
	final ActivityLevelIntrodaction introdaction;
	
	LevelIntroStartListener(ActivityLevelIntrodaction introdaction) {
		this.introdaction = introdaction;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(introdaction.getBaseContext(), ActivityClasses.gameplayClass);
		intent.putExtra("worldName", introdaction.worldName);
		intent.putExtra("levelTitle", introdaction.levelTitle);
		// The listener is set before startAnimation, so the end callback is in place before the
		// animation begins.
		introdaction.buttonAnimation.setAnimationListener(
			new LaunchAfterAnimationListener(
				introdaction,
				intent,
				view));
		view.startAnimation(introdaction.buttonAnimation);
	}
}
