/*
 * Starts a new game from the main menu: animates the button, then launches world selection with
 * the newGame flag set.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;

class NewGameListener implements View.OnClickListener {
	final ActivityMainMenu menu;
	
	NewGameListener(ActivityMainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		if (menu.isPaused == false) {
			Intent intent = new Intent(menu.getBaseContext(), ActivityClasses.selectWorldClass);
			intent.putExtra("newGame", true);
			
			view.startAnimation(menu.buttonAnimation);
			menu.buttonAnimation.setAnimationListener(
				new LaunchAfterAnimationListener(
					menu,
					intent,
					view));
			// Set at once so further taps during the animation fail the isPaused check above and
			// launch nothing more.
			menu.isPaused = true;
		}
	}
}
