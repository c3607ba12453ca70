/*
 * Launches a prepared Intent once a button animation ends and then finishes the level-selection
 * activity, so the screen change waits for the animation to finish.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.view.animation.Animation;

class IntentLaunchListener implements Animation.AnimationListener {
	final LevelPagerController controller;

	IntentLaunchListener(LevelPagerController controller, Intent intent) {
		this.controller = controller;
		this.intent = intent;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		controller.activity.startActivity(intent);
		controller.activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
	private Intent intent;
}
