/*
 * Swaps two menu views when a button animation ends: the first view is hidden and its animation
 * cleared, then the second is made visible and faded in with the menu's shared fade animation.
 */
package com.dravovio.game.knight;

import android.view.View;
import android.view.animation.Animation;

public class AnimationSwapListener implements Animation.AnimationListener {
	final ActivityMainMenu menu;
	
	private View hideView;
	private View showView;

	AnimationSwapListener(ActivityMainMenu menu, View hideView, View showView) {
		this.menu = menu;
		this.hideView = hideView;
		this.showView = showView;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		hideView.setVisibility(View.INVISIBLE);
		hideView.clearAnimation();
		showView.setVisibility(View.VISIBLE);
		showView.startAnimation(menu.fadeInAnimation);
		// The fade animation is shared, so its listener is replaced here to point at the view just
		// shown.
		menu.fadeInAnimation.setAnimationListener(
			new ClearAnimationListener(showView));
	}
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationStart(Animation animation) {}
}
