package com.dravovio.game.knight;

import android.content.Intent;
import android.os.Bundle;

import com.dravovio.game.engineri.WorldLoader;
import com.dravovio.game.knight.full.R;

/**
 * Loads the level definitions on a background thread while the splash is shown for at least two
 * seconds.
 */
public class ActivitySplashScreen extends BaseActivity implements Runnable {

	Thread loaderThread;

	/**
	 * Called from the loader thread, not the UI thread.
	 */
	void openMainMenu() {
		finish();
		startActivity(new Intent(this, ActivityRegistry.mainMenuClass));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		loaderThread = new Thread(this);
		loaderThread.start();
	}

	@Override
	public void run() {
		final long startTime = System.currentTimeMillis();

		if (!WorldLoader.isLoaded(R.xml.levels_definition)) {
			WorldLoader.load(R.xml.levels_definition, this,
					ObjectType.Coin.getTypeId());
		}

		// If loading took 700 ms the thread sleeps 1300 ms; if it took 2000 ms or more there is no
		// sleep.
		final long minimumTime = 2000;
		long difference = minimumTime - (System.currentTimeMillis() - startTime);

		if (difference > 0) {
			try {
				Thread.sleep(difference);
			} catch (Exception e) {
			}
		}

		// These must be set before openMainMenu, which reads mainMenuClass.
		ActivityRegistry.levelIntroClass = ActivityGameplay.class;
		ActivityRegistry.infoTableClass = ActivityLevelIntrodaction.class;
		ActivityRegistry.mainMenuClass = ActivityMainMenu.class;
		ActivityRegistry.purchaseClass = ActivityPurchase.class;
		ActivityRegistry.gameplayClass = ActivitySelectLevel.class;
		ActivityRegistry.newGameClass = ActivitySelectWorld.class;
		ActivityRegistry.worldSelectClass = ActivityShop.class;
		ActivityRegistry.levelSelectClass = ActivityWorldIntrodaction.class;
		ActivityRegistry.sharedEngineState = new WorldResources();

		openMainMenu();
	}
}
