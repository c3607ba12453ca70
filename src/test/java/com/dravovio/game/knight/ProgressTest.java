/*
 * Writes progress through GameDatabase and settings into KnightPrefs, then checks that screens
 * opened later and the database's query methods read them back. It also shows which stored values
 * keep the best result per level and which are summed over a world.
 */
package com.dravovio.game.knight;

import static com.dravovio.game.knight.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.WorldData;
import com.dravovio.game.knight.full.R;
import com.dravovio.game.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Progress in the "knight" database and settings in KnightPrefs, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	private WorldData world;
	private LevelInfo first;

	@Before
	public void startApp() throws InterruptedException {
		start();
		world = world(0);
		first = level(world, 0);
	}

	@Test
	public void savedProgressAndSettingsShowOnTheScreensOfALaterRun() {
		ActivityMainMenu menu = open(ActivityMainMenu.class, new Intent(context(), ActivityClasses.mainMenuClass));
		// commit() writes at once, so the world screen opened next reads 42.
		prefs().edit().putInt("rewards", 42).commit();
		new GameDatabase(menu).saveProgress(world.name, first.title, first.totalCount, 2, 20, 1);
		assertTrue(context().getDatabasePath("knight").exists());

		// Screens opened later read what was stored.
		ActivitySelectWorld worlds = open(ActivitySelectWorld.class, new Intent(context(), ActivityClasses.selectWorldClass));
		assertEquals("42", ((TextView) worlds.findViewById(R.id.awardsMoney)).getText().toString());
		ActivitySelectLevel list = open(ActivitySelectLevel.class, intent(ActivityClasses.selectLevelClass, world.name));
		// Opening the level list has loaded the saved progress into the world's LevelInfo.
		assertTrue(first.completed);
		TextView collected = (TextView) ((LevelButtonView) list.levelButtons.get(0)).findViewById(ViewIds.textMoneyCollected);
		// Shows the 2 collected against the level's total count.
		assertEquals("2/" + first.totalCount, collected.getText().toString());
	}

	@Test
	public void progressKeepsTheBestResultPerLevel() {
		GameDatabase db = new GameDatabase(context());
		db.saveProgress(world.name, first.title, 9, 5, 50, 1);
		// A worse second run: the record stays 50 and collected stays 5, while first.money takes
		// this run's 7 and completed stays true despite the 0.
		db.saveProgress(world.name, first.title, 7, 3, 30, 0);
		db.saveProgress(world.name, level(world, 1).title, 4, 4, 10, 1);

		assertEquals(50, db.getRecord(world.name, first.title));
		// A level with no saved progress reads as record 0.
		assertEquals(0, db.getRecord(world.name, "no such level"));
		assertEquals(2, db.getLevelCount(world.name));
		// 5 from the first level plus 4 from the second gives 9.
		assertEquals(9, db.getCollectedTotal(world.name));
		db.loadProgress(world.name);
		assertTrue(first.completed);
		assertEquals(5, first.collected);
		assertEquals(7, first.money);
	}
}
