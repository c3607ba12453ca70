/*
 * Opens the menu screens, intros, info screen and game-over screen through the Screens helpers
 * after start(), clicks their buttons and checks the intents they start. Some tests also check the
 * KnightPrefs values, the shared music player or the dialogs the screens show. introWorld() finds
 * the first world with both an intro image and an intro text for the two intro tests. The main
 * menu is opened through ActivityClasses.mainMenuClass, as the app does.
 */
package com.dravovio.game.knight;

import static com.dravovio.game.knight.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravovio.game.engineri.InfoEntry;
import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.MusicHolder;
import com.dravovio.game.engineri.WorldData;
import com.dravovio.game.engineri.WorldLoader;
import com.dravovio.game.knight.full.R;
import com.dravovio.game.resources.Strings;
import com.dravovio.game.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The menus and intros, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	@Before
	public void startApp() throws InterruptedException {
		start();
	}

	private ActivityMainMenu mainMenu() {
		return open(ActivityMainMenu.class, new Intent(context(), ActivityClasses.mainMenuClass));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void startOnTheMainMenuOpensTheWorldSelection() {
		ActivityMainMenu menu = mainMenu();
		menu.findViewById(ViewIds.startButton).performClick();
		assertOpens(ActivitySelectWorld.class, next(menu));
	}

	@Test
	public void soundAndMusicButtonsToggleAndNetworkButtonOpensThePage() {
		// Gives every media source a 60 s length, so the shadow media player can prepare and play
		// the menu music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityMainMenu menu = mainMenu();
		View sound = menu.findViewById(ViewIds.buttonSound);
		// Sound starts off, so the first click turns it on and the second turns it off again.
		sound.performClick();
		assertTrue(prefs().getBoolean("sound", false));
		sound.performClick();
		assertFalse(prefs().getBoolean("sound", true));

		View music = menu.findViewById(ViewIds.buttonMusic);

		music.performClick();
		assertTrue(prefs().getBoolean("music", false));
		// Turning music on also starts the shared player, and turning it off stops it.
		assertTrue(MusicHolder.instance.player.isPlaying());
		music.performClick();
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(MusicHolder.instance.player.isPlaying());
		// A third click must start the stopped player again.
		music.performClick();
		assertTrue(MusicHolder.instance.player.isPlaying());

		// The network button opens the page with a view intent and leaves the menu open.
		menu.findViewById(ViewIds.buttonNetworkDravovio).performClick();
		Intent page = next(menu);
		assertNotNull(page);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(menu.getString(Strings.dravovio_url), page.getDataString());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void backOnTheMainMenuAsksAndNoStays() {
		ActivityMainMenu menu = mainMenu();
		// Back asks first instead of leaving the menu.
		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
		assertEquals(menu.getString(Strings.quit_game_confirmation),
				text(dialog.getWindow().getDecorView(), ViewIds.dialogMessage));

		dialog.findViewById(ViewIds.btnNo).performClick();
		next(menu);
		assertFalse(dialog.isShowing());
		// Choosing No closes the dialog and keeps the menu running.
		assertFalse(menu.isFinishing());
	}

	/** The first world that has an intro. */
	private static int introWorld() {
		int index = 0;
		while (world(index).introImage == -1 || world(index).introText == -1) {
			index++;
		}
		return index;
	}

	@Test
	public void worldOpensItsIntroFirstAndItsLevelListOnceProgressIsSaved() {
		int index = introWorld();
		WorldData world = world(index);
		Intent selection = new Intent(context(), ActivityClasses.selectWorldClass);

		ActivitySelectWorld first = open(ActivitySelectWorld.class, selection);
		GaleryEx gallery = (GaleryEx) first.findViewById(R.id.galleryWorlds);
		// The gallery holds one item more than there are worlds.
		assertEquals(WorldLoader.worlds.size() + 1, gallery.getAdapter().getCount());
		// getView builds the world's item view so the click acts on the chosen position.
		gallery.performItemClick(gallery.getAdapter().getView(index, null, gallery), index, index);
		Intent intro = next(first);
		assertOpens(ActivityWorldIntrodaction.class, intro);
		assertEquals(world.name, intro.getStringExtra("worldName"));
		assertEquals(world.introText, intro.getIntExtra("introtext", -1));

		// With saved progress in its first level, the same world skips the intro and opens its
		// level list.
		new GameDatabase(context()).saveProgress(world.name, level(world, 0).title, 0, 1, 1, 1);
		ActivitySelectWorld again = open(ActivitySelectWorld.class, selection);
		gallery = (GaleryEx) again.findViewById(R.id.galleryWorlds);
		gallery.performItemClick(gallery.getAdapter().getView(index, null, gallery), index, index);
		Intent list = next(again);
		assertOpens(ActivitySelectLevel.class, list);
		assertEquals(world.name, list.getStringExtra("worldName"));
	}

	@Test
	public void playOnTheWorldIntroOpensTheLevelList() {
		WorldData world = world(introWorld());
		ActivityWorldIntrodaction intro = open(ActivityWorldIntrodaction.class,
				intent(ActivityClasses.worldIntroClass, world.name)
						.putExtra("introimage", world.introImage).putExtra("introtext", world.introText));
		// The intro shows the text resource named by the extra.
		assertEquals(intro.getString(world.introText), text(intro.getWindow().getDecorView(), ViewIds.textIntrodaction));

		intro.findViewById(ViewIds.btnPlay).performClick();
		Intent list = next(intro);
		assertOpens(ActivitySelectLevel.class, list);
		assertEquals(world.name, list.getStringExtra("worldName"));
	}

	@Test
	public void playOnTheLevelIntroStartsThatLevel() {
		WorldData world = world(0);
		LevelInfo level = level(world, 1);
		ActivityLevelIntrodaction intro = open(ActivityLevelIntrodaction.class,
				intent(ActivityClasses.levelIntroClass, world.name).putExtra("levelTitle", level.title));

		intro.findViewById(ViewIds.btnPlay).performClick();
		Intent play = next(intro);
		assertOpens(ActivityGameplay.class, play);
		assertEquals(world.name, play.getStringExtra("worldName"));
		assertEquals(level.title, play.getStringExtra("levelTitle"));
	}

	@Test
	public void infoScreenShowsTheTableTextAndOkCloses() {
		InfoEntry entry = null;
		for (Object w : WorldLoader.worlds) {
			for (Object l : ((WorldData) w).levels) {
				// The loop keeps the last info entry found across all worlds and levels.
				for (InfoEntry e : ((LevelInfo) l).infoEntries) {
					entry = e;
				}
			}
		}
		assertNotNull("levels_definition has no info table", entry);
		ActivityInfoTable info = open(ActivityInfoTable.class, new Intent(context(), ActivityInfoTable.class)
				.putExtra("messageId", entry.messageId).putExtra("headerId", entry.headerId));
		assertEquals(info.getString(entry.messageId), info.informationText.getText().toString());

		info.okButton.performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void gameOverFloatsHeartsAndBackReturnsToTheLevelList() {
		// The hearts float forever: frames wait for the clock, so opening the screen can settle.
		ShadowChoreographer.setPaused(true);
		ActivityGameOver over = open(ActivityGameOver.class, intent(ActivityGameOver.class, world(0).name));
		int hearts = 0;
		for (int i = 0; i < over.finalLayout.getChildCount(); i++) {
			// Counts the children that have an animation set; each of them is a floating heart.
			hearts += over.finalLayout.getChildAt(i).getAnimation() != null ? 1 : 0;
		}
		assertEquals(25, hearts);

		// Back leaves game over for the level list of the same world.
		over.onBackPressed();
		Intent list = shadowOf(over).getNextStartedActivity();
		assertOpens(ActivitySelectLevel.class, list);
		assertEquals(world(0).name, list.getStringExtra("worldName"));
	}
}
