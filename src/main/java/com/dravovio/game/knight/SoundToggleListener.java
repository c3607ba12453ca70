/*
 * Flips the sound preference in KnightPrefs, treating an unset value as off, commits it
 * synchronously and refreshes the menu's sound button; unlike the music toggle, it starts no
 * playback.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SoundToggleListener implements View.OnClickListener {
	final ActivityMainMenu menu;
	
	SoundToggleListener(ActivityMainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		SharedPreferences prefs = menu.getSharedPreferences("KnightPrefs", Context.MODE_PRIVATE);
		boolean stateOn = prefs.getBoolean("sound", false);
		stateOn = !stateOn;
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putBoolean("sound", stateOn);
		prefEditor.commit();
		menu.updateSoundButton();
	}
}
