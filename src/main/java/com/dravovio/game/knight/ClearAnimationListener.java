/*
 * Animation listener that only clears the animation from its view when the animation ends; the
 * start and repeat callbacks do nothing.
 */
package com.dravovio.game.knight;

import android.view.View;
import android.view.animation.Animation;

public class ClearAnimationListener implements Animation.AnimationListener {
	private View view;
	
	public ClearAnimationListener(View view){
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
