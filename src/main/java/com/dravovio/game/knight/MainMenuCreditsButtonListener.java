/*
 * Animates the clicked button, then hides the social network control and reveals its show button;
 * MainMenuOptionButtonListener does the reverse swap.
 */
package com.dravovio.game.knight;

import android.view.View;

class MainMenuCreditsButtonListener implements View.OnClickListener {
	
	final ActivityMainMenu menu;
	
	MainMenuCreditsButtonListener(ActivityMainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		view.startAnimation(menu.buttonAnimation);
		menu.buttonAnimation.setAnimationListener(
			new AnimationSwapListener(
				menu,
				menu.socialNetControl,
				menu.socialNetShowButton));
	}
}
