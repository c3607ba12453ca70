/*
 * Handles a tap on a level button: for an unlocked button it reloads the world, takes the level at
 * the button's levelIndex and builds an Intent for the intro screen or straight for gameplay. The
 * Intent is launched only after the button animation ends, through IntentLaunchListener.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.WorldLoader;

class LevelClickListener implements AdapterView.OnItemClickListener {
	final LevelPagerController controller;

	LevelClickListener(LevelPagerController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView arg0, View view, int arg2, long l) {
		LevelButtonView button = (LevelButtonView) view;
		// Locked buttons ignore the tap, and a null world from WorldLoader also stops here.
		if (button.locked == false) {
			controller.activity.world = WorldLoader.load(controller.activity.worldName);
			if (controller.activity.world != null) {
				// levelIndex is used as the index into the world's level list.
				LevelInfo info = (LevelInfo) controller.activity.world.levels.get(button.levelIndex);
				Intent intent;
				// -1 in either field means no intro, so the level starts at once.
				if (info.introImage != -1 && info.introText != -1) {
					intent = new Intent(controller.activity, ActivityClasses.levelIntroClass);
					intent.putExtra("introimage", info.introImage);
					intent.putExtra("introtext", info.introText);
				} else {
					intent = new Intent(controller.activity, ActivityClasses.gameplayClass);
				}
				intent.putExtra( "levelTitle", info.title );
				intent.putExtra("worldName", controller.activity.worldName);

				// Each tap sets a new listener on the shared buttonAnimation, replacing the
				// previous one.
				controller.activity.buttonAnimation.setAnimationListener(new IntentLaunchListener(controller, intent));
				view.startAnimation( controller.activity.buttonAnimation );
			}
		}
	}
}
