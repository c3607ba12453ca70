/*
 * Plays real levels in a Robolectric-built ActivityGameplay and checks what the HUD, the entities,
 * the dialogs and the stored records show. play() repeats the splash screen's setup, starts the
 * activity, pauses the engine and finds the knight. Tests then place entities on the knight and
 * call step(), which runs the clock, the object collection and the collision handler on the test
 * thread, so each contact falls in a known frame. The activity, registry and knight fields are
 * shared by every helper and hold nothing until play() has run. Where the game thread must time a
 * level's end, startGame() resumes it and waitFor() polls for the result.
 */
package com.dravovio.game.knight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dravovio.game.engineri.ComponentRegistry;
import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.EntityAction;
import com.dravovio.game.engineri.GameEntity;
import com.dravovio.game.engineri.InfoEntry;
import com.dravovio.game.engineri.LevelEntry;
import com.dravovio.game.engineri.WorldLoader;
import com.dravovio.game.knight.full.R;
import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * A level played in ActivityGameplay as the app starts it. The game thread is paused once the
 * level is loaded; frames are then run here (clock, entities, contacts) so that each contact
 * happens at a known moment, and the game thread is resumed where the level's end is timed by it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest
{
	/**
	 * One frame at 60 frames per second; step() advances game time in these increments.
	 */
	private static final float DT = 1 / 60f;

	/**
	 * Kept so tearDown can wind the activity down; it stays null in tests that never call play().
	 */
	private ActivityController<ActivityGameplay> controller;
	private ActivityGameplay activity;
	private ComponentRegistry registry;
	private GameEntity knight;

	/**
	 * JUnit builds a new instance per test, so a test that never plays, such as the comparator
	 * test, reaches here with a null controller.
	 */
	@After
	public void tearDown()
	{
		if (controller != null)
		{
			// Runs the rest of the lifecycle in Android's order, which also ends the activity's
			// game.
			controller.pause().stop().destroy();
		}
	}

	private void play(String world, String level) throws InterruptedException
	{
		// what the splash screen sets up
		Context context = RuntimeEnvironment.getApplication();
		// The level definitions are held statically, so only the first play() in a process loads
		// them.
		if (!WorldLoader.isLoaded(R.xml.levels_definition))
		{
			WorldLoader.load(R.xml.levels_definition, context, ObjectType.Coin.getTypeId());
		}
		// These static fields are otherwise set by the splash screen, and the gameplay screen
		// expects them to be set.
		ActivityClasses.sharedEngineState = new WorldResources();
		ActivityClasses.selectLevelClass = ActivitySelectLevel.class;
		Intent intent = new Intent(context, ActivityGameplay.class)
				.putExtra("worldName", world).putExtra("levelTitle", level);
		// setup() takes the activity through create, start and resume, so the level is loaded and
		// its game thread runs on return.
		controller = Robolectric.buildActivity(ActivityGameplay.class, intent).setup();
		activity = controller.get();
		// Read after setup so it is the registry of the level just loaded.
		registry = EngineObject.registry;
		activity.engine.pauseGame();
		// lets a frame that was under way when the pause came end
		Thread.sleep(100);
		// Runs the main-thread tasks posted while loading, such as the first HUD update, before
		// any assertion reads the views.
		idle();
		knight = find(ObjectType.Player);
		assertNotNull("the level's knight", knight);
	}

	private void idle()
	{
		// Robolectric holds posted main-thread work until the looper idles; the game's HUD and
		// dialog updates only become visible after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the frames of that much game time here, as the paused game thread would. */
	private void step(float seconds)
	{
		// The float sum decides the frame count: step(DT) runs exactly one frame, since t becomes
		// DT and stops the loop, while step(0.5f) runs about 30 frames, give or take one from
		// rounding.
		for (float t = 0; t < seconds; t += DT)
		{
			// Clock first, then entities, then contacts, so contacts are checked on the positions
			// moved in the same frame.
			registry.gameClock.update(DT, null);
			registry.objectCollection.update(DT, null);
			registry.collisionHandler.update(DT, null);
		}
		// The looper idles once after all frames, so the HUD shows the combined effect of the
		// whole step.
		idle();
	}

	private GameEntity find(ObjectType type)
	{
		// Linear scan; returns the first entity of the type, or null when the level has none.
		for (GameEntity e : registry.objectCollection.getObjects())
		{
			if (e.type == type)
			{
				return e;
			}
		}
		return null;
	}

	private GameEntity place(ObjectType type, float x, float y)
	{
		GameEntity e = registry.objectFactory.create(type, x, y, false, false);
		registry.objectCollection.add(e);
		// Commits the pending add so the new entity takes part in the very next frame and shows in
		// getObjects().
		registry.objectCollection.commitUpdates();
		return e;
	}

	private String hudLine()
	{
		// The score line; the tests read "0" at the start, then "1" after one coin or "3" after a
		// green dragon.
		return activity.scoreText.getText().toString();
	}

	/** The hearts the HUD shows, and how many of them are red. */
	private int[] hearts()
	{
		// Drawables loaded from the same resource share one ConstantState, so identity tells red
		// hearts from the rest.
		Drawable.ConstantState red = activity.getDrawable(Drawables.ui_heart_red).getConstantState();
		int shown = 0;
		int full = 0;
		for (int i = 0; i < activity.healthViews.length; i++)
		{
			// Hidden views do not count; at full strength with three hearts and one lost, the
			// result is {3, 2}.
			if (activity.healthViews[i].getVisibility() == View.VISIBLE)
			{
				shown++;
				if (activity.healthViews[i].getDrawable().getConstantState() == red)
				{
					full++;
				}
			}
		}
		return new int[] { shown, full };
	}

	/** Waits, running the main looper, until the condition holds; at most a few seconds. */
	private void waitFor(Callable<Boolean> condition) throws Exception
	{
		// At most 80 tries 100 ms apart, about 8 s; a condition that already holds ends the loop
		// before any sleep.
		for (int i = 0; i < 80 && !condition.call(); i++)
		{
			Thread.sleep(100);
			idle();
		}
		// Asks once more so that a timeout fails with this assertion.
		assertTrue(condition.call());
	}

	@Test
	public void pickUpsAndEnemiesShowOnTheHud() throws Exception
	{
		play("Forest", "1-1");
		// Saved once, so every placed entity lands on the knight's starting spot and touches it in
		// the next frame.
		float x = knight.position.x;
		float y = knight.position.y;
		assertEquals("0", hudLine());
		assertEquals(3, hearts()[0]);
		assertEquals(3, hearts()[1]);

		// Kept to check later that collecting removed it from the collection.
		GameEntity coin = place(ObjectType.Coin, x, y);
		place(ObjectType.Flower, x, y);
		// One frame suffices for both pick-ups; only the coin reaches the HUD, raising it from "0"
		// to "1".
		step(DT);
		assertEquals("coins and score", "1", hudLine());
		// The flower is counted in the game state, not on the score line.
		assertEquals(1, activity.gameState.getFlowers());

		// an enemy's touch takes one heart, and no more while the knight reacts to it
		place(ObjectType.AngryFlower, x, y);
		// About 18 frames of contact with the enemy, yet health goes only from 3 to 2.
		step(0.3f);
		assertFalse("collected", registry.objectCollection.getObjects().contains(coin));
		assertEquals(2, knight.health);
		assertEquals(EntityAction.HIT_REACT, knight.getAction());
		// The heart count stays at 3; only one of them turns from red.
		assertEquals(3, hearts()[0]);
		assertEquals(2, hearts()[1]);
		// The enemy is removed, and half a second passes without it before the medicament is
		// placed.
		registry.objectCollection.remove(find(ObjectType.AngryFlower));
		step(0.5f);

		// a medicament gives a heart back
		place(ObjectType.Medicament, x, y);
		step(0.1f);
		// Back to 3, the knight's starting health.
		assertEquals(3, knight.health);
		assertEquals(3, hearts()[1]);
		assertEquals("medicaments do not score", "1", hudLine());
	}

	@Test
	public void theKnightsFallingAttackKillsAnEnemyAndScores() throws Exception
	{
		play("Forest", "1-1");
		// the knight stands, then is lifted to fall onto the dragon
		step(0.5f);
		// Placed 16 units to the knight's right at the same height.
		GameEntity dragon = place(ObjectType.DragonGreen, knight.position.x + 16, knight.position.y);
		// Lifting the knight 96 units lets it drop onto the dragon during the next second, about
		// 60 frames.
		knight.position.y += 96;
		step(1.0f);

		assertFalse(registry.objectCollection.getObjects().contains(dragon));
		// Still 3, so landing the attack cost the knight no heart.
		assertEquals(3, knight.health);
		assertEquals(1, activity.gameState.getEnemiesDefeated());
		// a green dragon scores 3
		assertEquals("3", hudLine());
	}

	@Test
	public void losingTheLastHeartOpensTheFailDialog() throws Exception
	{
		play("Forest", "1-1");
		// the game stands paused for 4 s, as behind the Menu
		Thread.sleep(4000);
		place(ObjectType.AngryFlower, knight.position.x, knight.position.y);
		// Standing on the enemy for 1.5 s, about 90 frames, takes all three hearts in spite of the
		// reaction time after each hit.
		step(1.5f);
		assertEquals(0, knight.health);
		assertEquals(0, hearts()[1]);
		assertEquals(EntityAction.DEATH, knight.getAction());
		assertNotNull("the fail effect", find(ObjectType.FailEffect));
		// the fail dialog waits for the death effect's 2.5 s
		assertFalse(ShadowDialog.getLatestDialog() instanceof LevelFailDialog);

		// The death effect's time runs on the game thread, so the dialog can only appear once the
		// thread is resumed.
		activity.engine.startGame();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof LevelFailDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's level text includes the title of the level that was played.
		assertTrue(((TextView) dialog.findViewById(ViewIds.textLevel)).getText().toString().contains("1-1"));
		assertRestartHoldsAgainstBack(dialog);
	}

	@Test
	public void anInfoTableOpensTheLevelsEntryOncePerTouch() throws Exception
	{
		play("Forest", "1-2");
		GameEntity table = find(ObjectType.InfoTable);
		// The level's first info entry is the one behind the table, and the table's tag holds that
		// entry's index.
		InfoEntry entry = WorldLoader.load("Forest", "1-2").infoEntries.get(0);
		assertEquals(entry.index, table.tag);

		// Putting the knight on the table makes the next frame's contact start a touch.
		knight.position.x = table.position.x;
		step(DT);
		// getNextStartedActivity consumes the intent, so a later null means no new screen was
		// started.
		Intent info = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityInfoTable.class.getName(), info.getComponent().getClassName());
		assertEquals(entry.headerId, info.getIntExtra("headerId", 0));
		assertEquals(entry.messageId, info.getIntExtra("messageId", 0));

		// Staying on the table for 0.2 s, about 12 frames, is still the same touch.
		step(0.2f);
		assertNull("still the same touch", shadowOf(activity).getNextStartedActivity());
		// Stepping 64 units left for one frame ends the touch; coming back starts a new one.
		knight.position.x = table.position.x - 64;
		step(DT);
		knight.position.x = table.position.x;
		step(DT);
		assertNotNull("a new touch", shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theEndPointOpensTheWinDialogSavesTheRecordAndAddsTheCoins() throws Exception
	{
		play("Forest", "1-1");
		// Uses the level's own coin, so the win dialog reports it among the level's coins.
		GameEntity coin = find(ObjectType.Coin);
		knight.position.x = coin.position.x;
		step(DT);
		assertEquals("1", hudLine());

		knight.position.x = find(ObjectType.EndLevelPoint).position.x;
		// The knight spends two frames on the end point before its action is checked.
		step(DT);
		step(DT);
		assertEquals(EntityAction.WIN, knight.getAction());
		assertNotNull(find(ObjectType.WinEffect));

		activity.engine.startGame();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof LevelWinDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// One of the level's 10 coins collected, shown as 10%.
		assertEquals("1/10=10%", ((TextView) dialog.findViewById(ViewIds.textStatisticCoins)).getText().toString().trim());
		assertEquals("1", ((TextView) dialog.findViewById(ViewIds.textLevelScore)).getText().toString());
		// The stored record equals the final score of 1.
		assertEquals(1, new GameDatabase(activity).getRecord("Forest", "1-1"));
		// The collected coin is also added to the rewards kept in KnightPrefs.
		assertEquals(1, activity.getSharedPreferences("KnightPrefs", Context.MODE_PRIVATE).getInt("rewards", 0));

		// the win effect ends and pauses the game behind the dialog
		waitFor(() -> {
			float time = registry.gameClock.getTime();
			Thread.sleep(200);
			return time == registry.gameClock.getTime();
		});
		assertRestartHoldsAgainstBack(dialog);
	}

	/** Back before the restart button's flicker ends leaves the restart as it was chosen. */
	private void assertRestartHoldsAgainstBack(Dialog dialog)
	{
		// Restart is chosen and Back is pressed at once, before any delayed work on the looper
		// runs.
		dialog.findViewById(ViewIds.btnRestartLevel).performClick();
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Advances the looper's clock by 5 s so delayed tasks, such as the button's flicker and
		// what follows it, run now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The started screen must still carry the restart request despite the Back press.
		assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("restart", false));
	}

	@Test
	public void poolEntriesSortByTheHashCodesOfTheirKeys()
	{
		// hash codes of opposite sign and far apart, as string keys have
		LevelEntry high = new LevelEntry(Integer.MAX_VALUE, null);
		// Integer.MAX_VALUE minus -2 does not fit in an int, so the comparator must order these
		// two without subtracting them.
		LevelEntry low = new LevelEntry(-2, null);
		LevelEntry[] entries = { high, null, low };
		Arrays.sort(entries, new HashCodeComparator());
		// Ascending order by hash code, with the null entry placed last.
		assertArrayEquals(new LevelEntry[] { low, high, null }, entries);
	}

	@Test
	public void theGoldCostumeStartsWithSixHearts() throws Exception
	{
		GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication());
		// Records a gold costume purchase, then activates it through a writable database.
		db.addPurchase(RecordKind.Costume.getCode(), CostumeType.CostumeGold.getCode());
		SQLiteDatabase w = db.getWritableDatabase();
		db.activatePurchase(w, true, RecordKind.Costume.getCode(), CostumeType.CostumeGold.getCode());
		// Closed before play(), so the level reads the activated costume when it starts.
		w.close();

		play("Forest", "1-1");
		// Six hearts instead of the usual three, all of them red.
		assertEquals(6, knight.maxHealth);
		assertEquals(6, knight.health);
		assertEquals(6, hearts()[1]);
	}
}
