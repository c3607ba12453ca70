/*
 * Opens the level list and the screens that route through it, after the shared start() from
 * Screens. levelList() opens the list for the current world field, and tap() clicks a level button
 * on the first page. fromWinDialog() builds a bare ActivityGameplay and sends a win-dialog button
 * through GameplayLevelEndListener, then forwarded() hands the resulting intent to a new level
 * list to see where it sends the player. Tests change the world field when they need a world with
 * or without sequential unlocking.
 */
package com.dravovio.game.knight;

import static com.dravovio.game.knight.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.WorldData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The level list, and the routes that pass through it. */
@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

	private WorldData world;

	@Before
	public void startApp() throws InterruptedException {
		start();
		world = world(0);
	}

	private ActivitySelectLevel levelList() {
		return open(ActivitySelectLevel.class, intent(ActivityClasses.selectLevelClass, world.name));
	}

	/** Taps a level button that the first page's grid shows. */
	private static Intent tap(ActivitySelectLevel list, int index) {
		// Only the first page is used, so the index must fall within its grid.
		LevelPage page = (LevelPage) list.levelPager.pages.get(0);
		page.grid.performItemClick(page.grid.getChildAt(index), index, index);
		return next(list);
	}

	/** The level list as the win dialog's button (1 select, 2 restart, 3 next) opens it. */
	private Intent fromWinDialog(LevelInfo level, int button) {
		// Built but not created; the fields the end listener reads are filled in by hand instead.
		ActivityGameplay game = Robolectric.buildActivity(ActivityGameplay.class).get();
		game.engine = new GameSurfaceController(new GameStatistics());
		game.worldName = world.name;
		game.levelTitle = level.title;
		// No dialog is passed; only the button code decides the route.
		new GameplayLevelEndListener(game, game).onClick(null, button);
		Intent list = shadowOf(game).getNextStartedActivity();
		assertOpens(ActivitySelectLevel.class, list);
		assertTrue(game.isFinishing());
		return list;
	}

	/** The screen that a level list opened with these extras forwards to at once. */
	private static Intent forwarded(Intent extras) {
		// Only created, since a list given restart or next-level extras finishes at once and
		// starts the target screen.
		ActivitySelectLevel list = Robolectric.buildActivity(ActivitySelectLevel.class, extras).create().get();
		assertTrue(list.isFinishing());
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void firstUnfinishedLevelIsOpenAndATapOpensIt() {
		ActivitySelectLevel list = levelList();
		assertEquals(world.levels.size(), list.levelButtons.size());
		// The first level always starts unlocked, while the second is locked only when the world
		// is not sequential.
		assertFalse(((LevelButtonView) list.levelButtons.get(0)).locked);
		assertEquals(!world.sequential, ((LevelButtonView) list.levelButtons.get(1)).locked);
		world = world(1);
		assertEquals(!world.sequential, ((LevelButtonView) levelList().levelButtons.get(1)).locked);
		world = world(0);

		LevelInfo level = level(world, 0);
		Intent next = tap(list, 0);
		// An intro screen comes first only when the level has both an intro image and an intro
		// text; -1 means none.
		boolean intro = level.introImage != -1 && level.introText != -1;
		assertOpens(intro ? ActivityLevelIntrodaction.class : ActivityGameplay.class, next);
		assertEquals(level.title, next.getStringExtra("levelTitle"));
		assertEquals(world.name, next.getStringExtra("worldName"));
	}

	@Test
	public void aLockedLevelOpensOnceTheOneBeforeIsDone() {
		int index = 0;
		// Stops at the first world whose sequential flag is false, where the second level starts
		// locked.
		while (world(index).sequential) {
			index++;
		}
		world = world(index);
		// Tapping a locked level starts nothing.
		assertEquals(null, tap(levelList(), 1));

		// Saving the first level with the final 1, its completed flag, unlocks the second.
		new GameDatabase(context()).saveProgress(world.name, level(world, 0).title, 0, 0, 0, 1);
		LevelInfo level = level(world, 1);
		Intent next = tap(levelList(), 1);
		boolean intro = level.introImage != -1 && level.introText != -1;
		assertOpens(intro ? ActivityLevelIntrodaction.class : ActivityGameplay.class, next);
		assertEquals(level.title, next.getStringExtra("levelTitle"));
		// The intro text is passed on only when there is an intro screen.
		assertEquals(intro ? level.introText : -1, next.getIntExtra("introtext", -1));
	}

	@Test
	public void winDialogRestartReplaysAndNextLevelPlaysTheNextOne() {
		LevelInfo first = level(world, 0);
		// Button 2 is restart; the list forwards straight to the same level.
		Intent restart = forwarded(fromWinDialog(first, 2));
		assertOpens(ActivityGameplay.class, restart);
		assertEquals(first.title, restart.getStringExtra("levelTitle"));

		// Button 3 is next; the list forwards to the world's following level.
		Intent next = forwarded(fromWinDialog(first, 3));
		assertOpens(ActivityGameplay.class, next);
		assertEquals(level(world, 1).title, next.getStringExtra("levelTitle"));
		assertEquals(world.name, next.getStringExtra("worldName"));

		// Button 1 only opens the list, so it carries neither request.
		Intent select = fromWinDialog(first, 1);
		assertFalse(select.hasExtra("restart") || select.hasExtra("nextlevel"));
	}

	@Test
	public void nextLevelAfterTheLastOneOpensGameOver() {
		LevelInfo last = level(world, world.levels.size() - 1);
		// After the last level there is no next one, so the list forwards to the game-over screen
		// for the world.
		Intent over = forwarded(fromWinDialog(last, 3));
		assertOpens(ActivityGameOver.class, over);
		assertEquals(world.name, over.getStringExtra("worldName"));
	}
}
