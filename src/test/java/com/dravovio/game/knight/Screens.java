/*
 * Gives the tests, by static import, one way to reach a screen. start loads what the launcher
 * would, the lookups read the loaded worlds and levels, and open builds an activity from an intent
 * that carries a worldName extra. next and assertOpens then check which screen it went to. start
 * must run first, because world and level read WorldLoader.worlds, which the load in start fills.
 */
package com.dravovio.game.knight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.WorldData;
import com.dravovio.game.engineri.WorldLoader;
import com.dravovio.game.knight.full.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the app as its launcher does and opens screens with the intents it uses.
 */
final class Screens {

	/**
	 * The splash fills ActivityClasses (once per sandbox, as it takes two seconds); each test then
	 * gets world data without progress from an earlier test.
	 */
	static void start() throws InterruptedException {
		if (ActivityClasses.mainMenuClass == null) {
			// join waits for the splash's loader thread, so ActivityClasses is filled before any
			// test opens a screen.
			ActivitySplashScreen splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup().get();
			splash.loaderThread.join();
		}
		WorldLoader.load(R.xml.levels_definition, context(), ObjectType.Coin.getTypeId());
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE. The shop tests keep the coin count here under rewards.
		return context().getSharedPreferences("KnightPrefs", 0);
	}

	static WorldData world(int index) {
		return (WorldData) WorldLoader.worlds.get(index);
	}

	static LevelInfo level(WorldData world, int index) {
		return (LevelInfo) world.levels.get(index);
	}

	static Intent intent(Class<?> screen, String worldName) {
		return new Intent(context(), screen).putExtra("worldName", worldName);
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup takes the activity through create, start, postCreate, resume and visible, so its
		// views exist by the time this returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the button's flicker run out, then returns the screen the activity started. */
	static Intent next(Activity activity) {
		// Runs every task the paused main looper has due within the next five seconds of its
		// clock. Those five seconds must outlast the flicker.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Returns null when nothing was started. Each call also removes the intent it returns.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		assertNotNull("no screen started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}
}
