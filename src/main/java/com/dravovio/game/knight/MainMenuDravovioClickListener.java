/*
 * Plays the menu's shared button animation on the clicked view and opens the page only when that
 * animation ends.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;

import com.dravovio.game.resources.Strings;

/**
 * The network button: after its flicker, the maker's page opens in a view intent. The menu stays.
 */
class MainMenuDravovioClickListener implements View.OnClickListener {
	final ActivityMainMenu menu;

	MainMenuDravovioClickListener(ActivityMainMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(menu.getString(Strings.dravovio_url)));

		view.startAnimation(menu.buttonAnimation);
		// Set after startAnimation on the shared menu.buttonAnimation, so it replaces any listener
		// an earlier click left there, and the activity starts from the listener of the latest
		// click.
		menu.buttonAnimation.setAnimationListener(new ClearAnimationListener(view) {
			@Override
			public void onAnimationEnd(Animation animation) {
				super.onAnimationEnd(animation);
				menu.startActivity(intent);
			}
		});
	}
}
