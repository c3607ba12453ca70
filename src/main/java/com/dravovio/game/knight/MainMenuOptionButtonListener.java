/*
 * Animates the clicked button, then hides the social network show button and reveals the control;
 * MainMenuCreditsButtonListener does the reverse swap.
 */
package com.dravovio.game.knight;

import android.view.View;

class MainMenuOptionButtonListener implements View.OnClickListener  {
	
	final ActivityMainMenu menu;
	
	MainMenuOptionButtonListener(ActivityMainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		view.startAnimation(menu.buttonAnimation);
		menu.buttonAnimation.setAnimationListener(
			new AnimationSwapListener(
				menu,
				menu.socialNetShowButton,
				menu.socialNetControl));
	}
}
