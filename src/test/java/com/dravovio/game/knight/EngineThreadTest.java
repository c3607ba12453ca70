/*
 * Drives real app activities under Robolectric while the engine's own thread runs. The splash test
 * waits for its loader thread, then idles the main looper so the handover intent gets posted. The
 * gameplay test opens the first level of the first world, pauses with Menu, swaps in the small
 * LEVEL text while paused, and resumes. It then feeds MotionEvents at fractions of the movement
 * and jump areas and, through waitFor, polls positions and flags that the game thread writes. It
 * ends by destroying the activity and joining every Game thread it started.
 */
package com.dravovio.game.knight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dravovio.game.engineri.ComponentRegistry;
import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.GameEntity;
import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.WorldData;
import com.dravovio.game.engineri.WorldLoader;
import com.dravovio.game.knight.full.R;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash, and a level running on the game thread of ActivityGameplay.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineThreadTest
{
	/**
	 * One empty row of the 12 columns that LEVEL uses.
	 */
	private static final String ROW = "0 0 0 0 0 0 0 0 0 0 0 0\n";

	/** a floor of tile 1 with a pit (a deadly zone) at columns 8 and 9; the knight at column 2 */
	private static final String LEVEL = "tiles 12 6\n" + ROW.repeat(5) + "1 1 1 1 1 1 1 1 0 0 1 1\n"
			+ "zones\n" + ROW.repeat(5) + "0 0 0 0 0 0 0 0 9 9 0 0\n"
			+ "objects\n0 2 4\n";

	private ActivityGameplay game;
	private ComponentRegistry registry;

	@Test
	public void splashLoadsTheWorldsAndOpensTheMainMenu() throws Exception
	{
		// Timed from before the activity is built, so the 2 s check covers the splash's whole
		// life, setup included.
		long start = System.currentTimeMillis();
		ActivitySplashScreen splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup().get();
		splash.loaderThread.join(10000);
		assertTrue("shown for 2 s", System.currentTimeMillis() - start >= 2000);
		// The handover is posted to the main looper, so it becomes visible only after this idle.
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(ActivityMainMenu.class.getName(), next.getComponent().getClassName());
		// The splash also sets these static fields of ActivityClasses while it loads.
		assertEquals(ActivitySelectWorld.class, ActivityClasses.selectWorldClass);
		assertEquals(ActivitySelectLevel.class, ActivityClasses.selectLevelClass);
		assertEquals(ActivityGameplay.class, ActivityClasses.gameplayClass);
		assertTrue(ActivityClasses.sharedEngineState instanceof WorldResources);
		assertTrue(WorldLoader.isLoaded(R.xml.levels_definition));
		assertFalse(WorldLoader.worlds.isEmpty());
	}

	/** Waits, running the main looper, until the condition holds; at most about 10 s. */
	private static void waitFor(String what, Callable<Boolean> condition) throws Exception
	{
		// At most 1000 tries of 10 ms; idling on each try lets main-thread work such as showing a
		// dialog take place. The condition is checked once more so that the assert reports it.
		for (int i = 0; i < 1000 && !condition.call(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(what, condition.call());
	}

	private GameEntity knight()
	{
		// indexed: the game thread may be running
		for (int i = 0; i < registry.objectCollection.getObjectCount(); i++)
		{
			GameEntity e = registry.objectCollection.getObjects().get(i);
			if (e.type == ObjectType.Player)
			{
				return e;
			}
		}
		return null;
	}

	private void touch(int action, Rect area, float share)
	{
		// A share of 0.95 touches near the right end of the area and 0.05 near the left end; y is
		// always the area's middle.
		MotionEvent event = MotionEvent.obtain(0, 0, action, area.left + area.width() * share, area.centerY(), 0);
		game.onTouchEvent(event);
		event.recycle();
	}

	/** An event of the fingers with these ids, all at the left of the area. */
	private void fingers(int action, Rect area, int... ids)
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = area.left + area.width() * 0.05f;
			coords[i].y = area.centerY();
		}
		// The pointer count is ids.length, and the caller packs any pointer index into action
		// itself.
		MotionEvent event = MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		game.onTouchEvent(event);
		event.recycle();
	}

	private Rect area(int id)
	{
		Rect rect = new Rect();
		// Stays empty if the view has no visible area, which is why the movement area is checked
		// for that before use.
		game.findViewById(id).getGlobalVisibleRect(rect);
		return rect;
	}

	private void menu()
	{
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	private static Set<Thread> gameThreads()
	{
		Set<Thread> threads = new HashSet<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet())
		{
			// The engine thread is found by its name; comparing with the set taken before the
			// launch leaves out Game threads from earlier tests.
			if (t.getName().equals("Game") && t.isAlive())
			{
				threads.add(t);
			}
		}
		return threads;
	}

	@Test
	public void aLevelRunsOnTheGameThread() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		if (!WorldLoader.isLoaded(R.xml.levels_definition))
		{
			// WorldLoader keeps its worlds in static state, so they are loaded only if nothing has
			// loaded them yet.
			WorldLoader.load(R.xml.levels_definition, context, ObjectType.Coin.getTypeId());
		}
		// Set by hand because the splash, which would set it, is not run here.
		ActivityClasses.sharedEngineState = new WorldResources();
		WorldData world = WorldLoader.worlds.get(0);
		LevelInfo level = world.levels.get(0);
		Set<Thread> before = gameThreads();
		ActivityController<ActivityGameplay> controller = Robolectric.buildActivity(ActivityGameplay.class,
				new Intent(context, ActivityGameplay.class).putExtra("worldName", world.name).putExtra("levelTitle", level.title)).setup();
		game = controller.get();
		registry = EngineObject.registry;

		// the level's knight stands on its ground, on one game thread
		waitFor("knight on the ground", () -> knight() != null && knight().isOnGround());
		// At least one Game thread must have started and be alive by now, or this set would be
		// empty.
		Set<Thread> started = gameThreads();
		started.removeAll(before);
		assertEquals("one game thread", 1, started.size());
		GameEntity knight = knight();
		float y = knight.position.y;
		Thread.sleep(500);
		assertTrue(knight.isOnGround());
		// After 500 ms on the ground, the knight must not have moved down at all.
		assertEquals(y, knight.position.y, 0.01f);

		// volume keys are left to the system; Menu pauses the loop: game time stands still
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The volume key returns false, that is, not consumed.
		assertTrue(game.engine.isRunning());
		menu();
		assertFalse(game.engine.isRunning());
		// The 100 ms wait lets a frame already running finish before the time is read.
		Thread.sleep(100);
		float time = registry.gameClock.getTime();
		Thread.sleep(200);
		assertEquals(time, registry.gameClock.getTime(), 0);

		// while it is paused, the level is swapped for one of known ground
		registry.objectCollection.removeAll();
		// removeAll takes effect only at commitUpdates, so the old entities are gone before the
		// pools are released and the new level is loaded.
		registry.objectCollection.commitUpdates();
		registry.objectFactory.releaseAll();
		registry.collisionSystem.loadCollisionMap(new ByteArrayInputStream("1".getBytes(StandardCharsets.UTF_8)));
		// Loaded while the loop is paused, so the game thread never steps a half-built level.
		registry.levelLoader.loadLevel(new LevelInfo(), new ByteArrayInputStream(LEVEL.getBytes(StandardCharsets.UTF_8)), null);
		knight = knight();
		assertEquals(64, knight.position.x, 0);

		// Menu again resumes it
		menu();
		waitFor("time runs again", () -> registry.gameClock.getTime() > time);
		final GameEntity k = knight;
		waitFor("on the new ground", () -> k.isOnGround());
		assertEquals(32, k.position.y, 0.01f);

		// the right of the movement area walks right
		Rect movement = area(R.id.movementArea);
		assertFalse(movement.isEmpty());
		touch(MotionEvent.ACTION_DOWN, movement, 0.95f);
		waitFor("walked right", () -> k.position.x > 100);
		touch(MotionEvent.ACTION_UP, movement, 0.95f);
		waitFor("stopped", () -> k.velocity.x == 0);
		// Must stop short of x 200, well before the pit, which starts at column 8, x 256.
		assertTrue(k.position.x < 200);

		// the jump area jumps: up to the boost's 80 units and a little more, then down again
		Rect jump = area(R.id.jumpArea);
		// The finger is held for 600 ms and then lifted; the loop ends after 3 s, or once the
		// finger is up and the knight is on the ground again.
		touch(MotionEvent.ACTION_DOWN, jump, 0.5f);
		float top = 0;
		long end = System.currentTimeMillis() + 3000;
		long release = System.currentTimeMillis() + 600;
		boolean held = true;
		while (System.currentTimeMillis() < end && (held || !k.isOnGround()))
		{
			if (held && System.currentTimeMillis() >= release)
			{
				touch(MotionEvent.ACTION_UP, jump, 0.5f);
				held = false;
			}
			top = Math.max(top, k.position.y);
			Thread.sleep(5);
		}
		// The highest y must be between 102 and 157, that is, 70 to 125 units above the floor.
		assertTrue("top " + top, top > 32 + 70 && top < 32 + 125);
		assertTrue(k.isOnGround());
		assertEquals(32, k.position.y, 0.01f);

		// a finger held in the area walks on when another one there is lifted
		touch(MotionEvent.ACTION_DOWN, movement, 0.05f);
		// A second finger, id 1, goes down at pointer index 1; then ACTION_POINTER_UP with no
		// index bits lifts index 0, finger 0. The knight must keep walking left, by more than 40
		// units.
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, movement, 0, 1);
		fingers(MotionEvent.ACTION_POINTER_UP, movement, 0, 1);
		final float lifted = k.position.x;
		waitFor("walked on", () -> k.position.x < lifted - 40);
		// The last remaining finger, id 1, goes up as a plain ACTION_UP.
		fingers(MotionEvent.ACTION_UP, movement, 1);
		waitFor("stopped again", () -> k.velocity.x == 0);

		// walking on falls into the deadly pit; the fail dialog opens
		touch(MotionEvent.ACTION_DOWN, movement, 0.95f);
		// Walking right from below x 200 reaches the pit at columns 8 and 9, whose deadly zone has
		// to open LevelFailDialog.
		waitFor("fail dialog", () -> ShadowDialog.getLatestDialog() instanceof LevelFailDialog);
		touch(MotionEvent.ACTION_UP, movement, 0.95f);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// leaving the screen stops the game thread
		controller.pause().stop().destroy();
		// pause, stop and destroy must end the game thread; each started thread gets 2 s to
		// finish.
		for (Thread t : started)
		{
			t.join(2000);
			assertFalse(t.isAlive());
		}
	}
}
