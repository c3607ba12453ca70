/*
 * Animates the clicked button, then hides the sound options show button and reveals the sound
 * options control; MainMenuSwapButtonListener does the reverse swap.
 */
package com.dravovio.game.knight;

import android.view.View;

class MainMenuAnimatedButtonListener implements View.OnClickListener {
	
	final ActivityMainMenu menu;
	
	MainMenuAnimatedButtonListener(ActivityMainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		view.startAnimation(menu.buttonAnimation);
		menu.buttonAnimation.setAnimationListener(
			new AnimationSwapListener(
				menu,
				menu.soundOptShowButton,
				menu.soundOptionsControl));
	}
}
