/*
 * Shows a splash layout while a background thread loads the level definitions if they are not
 * loaded yet. The thread keeps the splash up for at least two seconds in total, then fills the
 * ActivityClasses registry of screen classes and a new WorldResources before opening the main
 * menu. The registry has to be filled first, because openMainMenu reads mainMenuClass from it.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.os.Bundle;

import com.dravovio.game.engineri.WorldLoader;
import com.dravovio.game.knight.full.R;

public class ActivitySplashScreen extends BaseActivity implements Runnable {

	Thread loaderThread;

	void openMainMenu() {
		// The splash finishes itself, so back from the main menu does not return here.
		finish();
		startActivity(new Intent(this, ActivityClasses.mainMenuClass));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		// Loading runs off the UI thread, so the splash layout can be drawn while it works.
		loaderThread = new Thread(this);
		loaderThread.start();
	}

	@Override
	public void run() {
		final long startTime = System.currentTimeMillis();

		// Definitions already loaded by an earlier launch are not loaded again.
		if (!WorldLoader.isLoaded(R.xml.levels_definition)) {
			WorldLoader.load(R.xml.levels_definition, this,
					ObjectType.Coin.getTypeId());
		}

		final long minimumTime = 2000;
		// If loading took 500 ms, the thread sleeps for the remaining 1500 ms. If it took 2500 ms,
		// the difference is negative and the thread does not sleep.
		long difference = minimumTime - (System.currentTimeMillis() - startTime);

		if (difference > 0) {
			try {
				// An interrupted sleep is ignored, and startup goes on at once.
				Thread.sleep(difference);
			} catch (Exception e) {
			}
		}

		ActivityClasses.gameplayClass = ActivityGameplay.class;
		ActivityClasses.levelIntroClass = ActivityLevelIntrodaction.class;
		ActivityClasses.mainMenuClass = ActivityMainMenu.class;
		ActivityClasses.purchaseClass = ActivityPurchase.class;
		ActivityClasses.selectLevelClass = ActivitySelectLevel.class;
		ActivityClasses.selectWorldClass = ActivitySelectWorld.class;
		ActivityClasses.shopClass = ActivityShop.class;
		ActivityClasses.worldIntroClass = ActivityWorldIntrodaction.class;
		ActivityClasses.sharedEngineState = new WorldResources();

		openMainMenu();
	}
}
