/*
 * Animates the clicked button, then hides the sound options control and reveals its show button;
 * MainMenuAnimatedButtonListener does the reverse swap.
 */
package com.dravovio.game.knight;

import android.view.View;

class MainMenuSwapButtonListener implements View.OnClickListener {
	
	final ActivityMainMenu menu;
	
	MainMenuSwapButtonListener(ActivityMainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		view.startAnimation(menu.buttonAnimation);
		menu.buttonAnimation.setAnimationListener(
			new AnimationSwapListener(
				menu,
				menu.soundOptionsControl,
				menu.soundOptShowButton));
	}
}
