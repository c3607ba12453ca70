/*
 * Flips the music preference in KnightPrefs, treating an unset value as off, then updates the
 * menu's music button and calls playMusicIfEnabled with the background track.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import com.dravovio.game.resources.Sounds;

class MusicToggleListener implements View.OnClickListener {
	final ActivityMainMenu menu;
	
	MusicToggleListener(ActivityMainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		SharedPreferences prefs = menu.getSharedPreferences("KnightPrefs", Context.MODE_PRIVATE);
		boolean stateOn = prefs.getBoolean("music", false);
		stateOn = !stateOn;
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putBoolean("music", stateOn);
		// commit writes synchronously, so the button update and the music call below read the new
		// value.
		prefEditor.commit();

		menu.updateMusicButton();
		
		menu.playMusicIfEnabled(Sounds.snd_backgrond);
	}
}
