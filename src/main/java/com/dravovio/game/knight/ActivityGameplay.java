/*
 * Runs one level: builds the GL surface and engine from the world and level named in the intent,
 * hands the two touch areas' screen rects to the engine, and turns engine callbacks into HUD
 * updates and end-of-level dialogs. Score and heart updates go through scoreText.post, which runs
 * them on the UI thread. A win saves progress and adds its score to a rewards total in shared
 * preferences.
 */
package com.dravovio.game.knight;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovio.game.knight.full.R;
import com.dravovio.game.engineri.CodeHolder;
import com.dravovio.game.engineri.DebugLog;
import com.dravovio.game.engineri.EngineEvent;
import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.HeartState;
import com.dravovio.game.engineri.InfoEntry;
import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.ResultListener;
import com.dravovio.game.engineri.WorldLoader;
import com.dravovio.game.engineri.draw.GLSurfaceView;
import com.dravovio.game.engineri.input.TouchAreaObserver;
import com.dravovio.game.engineri.input.TouchListenArea;

public class ActivityGameplay extends BaseActivity implements ResultListener, TouchAreaObserver {


	private GLSurfaceView glSurfaceView;

	private TouchListenArea jumpArea;
	private TouchListenArea movementArea;
	private ImageView healthView1;
	private ImageView healthView2;
	private ImageView healthView3;
	private ImageView healthView4;
	private ImageView healthView5;
	private ImageView healthView6;

	ImageView[] healthViews;

	TextView scoreText;

	GameSurfaceController engine;
	private boolean tracing;
	private SharedPreferences.Editor prefsEditor;
	String worldName;
	String levelTitle;

	GameStatistics gameState;

	Rect globalRect = new Rect();
	/**
	 * Set by the first fail or win event so later engine events show no second dialog; nothing
	 * here clears it.
	 */
	private boolean dialogShown = false;
	/**
	 * Together with startTime, gates Back and Menu: either key is ignored within 400 ms of
	 * creation or of the last handled touch.
	 */
	private long lastTouchTime = 0;
	private long startTime = System.currentTimeMillis();
	private Runnable refreshRunnable = new ScoreUpdater(this);

	@Override
	public void onGameEvent(final CodeHolder holder) {
		// A completed win animation pauses the engine; any other game event refreshes the score
		// line on the UI thread.
		final GameEvent event = GameEvent.fromValue(holder.getValue());
		switch (event) {
			case WinAnimationCompleted:
				engine.pauseGame();
				break;
			default:
				scoreText.post(refreshRunnable);
		}
	}

	@Override
	public void onAreaChanged(TouchListenArea area) {
		area.getGlobalVisibleRect(globalRect);

		// the area is not laid out yet
		if (globalRect.bottom == 0
				& globalRect.top == 0)
			return;

		// The movement area sets the engine viewport and the jump area updates it; any other area
		// is ignored.
		if (area == movementArea) {
			engine.setViewport(globalRect);
		} else if (area == jumpArea) {
			engine.updateViewport(globalRect);
		}
	}

	@Override
	public void onEvent(EngineEvent event, int index) {

		if (dialogShown) return;

		switch (event) {
			case EventPlayerFail: {
				dialogShown = true;
				// A fail pauses the engine before showing its dialog, while a win leaves pausing
				// to the win-animation event.
				engine.pauseGame();
				LevelFailDialog levelFailDialog = new LevelFailDialog(this);
				levelFailDialog.setClickReactor(new RestartDialogListener(this, this));
				levelFailDialog.setLevel(levelTitle);

				levelFailDialog.show();
			}
			break;

			case EventPlayerWin: {
				dialogShown = true;
				// buildResult also saves progress and rewards, so dialogShown keeps it to once per
				// win.
				LevelStats stats = buildResult();

				LevelWinDialog levelWinDialog = new LevelWinDialog(this);
				levelWinDialog.setClickReactor(new GameplayLevelEndListener(this, this));
				levelWinDialog.showResult(stats);

				levelWinDialog.show();
			}
			break;

			case EventShowDialog1: {
				for (final InfoEntry entry : engine.getCurrentLevel().infoEntries) {
					if (entry.index == index) {
						// Releases all input slots and states before the info screen opens, so
						// pointers held now are not seen as pressed afterwards.
						EngineObject.registry.inputManager.reset();

						Intent intent = new Intent(this, ActivityInfoTable.class);
						intent.putExtra("messageId", entry.messageId);
						intent.putExtra("headerId", entry.headerId);
						startActivity(intent);
						// This break leaves only the loop; the first entry with a matching index
						// wins.
						break;
					}
				}
				break;
			}
		}
	}

	@Override
	public void onHeartsChanged(HeartState newState) {
		// A null state is dropped; each other state gets its own updater posted to the UI thread.
		if (null != newState) {
			scoreText.post(new HeartsUpdater(this, newState));
		}
	}

	@Override
	public void onLevelLoaded(int objectCount) {
		// Called from the loader; the score line shows the new level's counts, 0 at its start.
		scoreText.post(refreshRunnable);
	}

	/**
	 * Collects the level's counts and scores, stores them through GameDatabase and adds the total
	 * to the rewards preference. Coins score 1 each and flowers 10 each, plus the engine score: 12
	 * coins, 3 flowers and score 50 give 12 + 30 + 50 = 92.
	 */
	protected LevelStats buildResult() {
		LevelStats res = new LevelStats();

		res.coinsCollected = gameState.getCoins();
		res.coinsTotal = gameState.getCoinsTotal();
		res.flowers = gameState.getFlowers();
		res.dragons = gameState.getEnemiesDefeated();
		res.coinScore = res.coinsCollected;
		res.flowerScore = res.flowers * 10;
		res.dragonScore = gameState.getScore();

		GameDatabase db = new GameDatabase(this);
		// The record is read before saveProgress writes this run.
		res.record = db.getRecord(worldName, levelTitle);

		db.saveProgress(worldName, levelTitle, res.coinsTotal, res.coinsCollected, res.coinScore + res.flowerScore + res.dragonScore, 1);

		res.level = levelTitle;

		int currentTotal = res.coinScore + res.flowerScore + res.dragonScore;

		if (currentTotal > 0) {
			int totalRewards = currentTotal;
			SharedPreferences prefs = getSharedPreferences(
					"KnightPrefs", MODE_PRIVATE);


			// Adds the stored total, 0 if none, and commits through the editor made in onCreate.
			totalRewards += prefs.getInt("rewards", 0);
			if (null != prefsEditor) {
				prefsEditor.putInt("rewards", totalRewards);
				prefsEditor.commit();
			}
		}

		return res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		playOnResume = false;
		setContentView(R.layout.gameplay);

		glSurfaceView = (GLSurfaceView) findViewById(R.id.glsurfaceview);
		glSurfaceView.setEGLConfigChooser(false);

		movementArea = (TouchListenArea) findViewById(R.id.movementArea);
		// Observers are set before layout, so the first measure and size passes hand the engine
		// its viewport rects.
		movementArea.setObserver(this);

		jumpArea = (TouchListenArea) findViewById(R.id.jumpArea);
		jumpArea.setObserver(this);

		// View alpha runs 0 to 255, so 128 draws the three control buttons at about half opacity.
		int opacity = 128;
		((ImageView) findViewById(R.id.buttonHeroLeft)).setAlpha(opacity);
		((ImageView) findViewById(R.id.buttonHeroRight)).setAlpha(opacity);
		((ImageView) findViewById(R.id.buttonHeroUp)).setAlpha(opacity);

		healthView1 = (ImageView) findViewById(R.id.imageHealth1);
		healthView2 = (ImageView) findViewById(R.id.imageHealth2);
		healthView3 = (ImageView) findViewById(R.id.imageHealth3);
		healthView4 = (ImageView) findViewById(R.id.imageHealth4);
		healthView5 = (ImageView) findViewById(R.id.imageHealth5);
		healthView6 = (ImageView) findViewById(R.id.imageHealth6);

		healthView1.setVisibility(View.INVISIBLE);
		healthView2.setVisibility(View.INVISIBLE);
		healthView3.setVisibility(View.INVISIBLE);
		healthView4.setVisibility(View.INVISIBLE);
		healthView5.setVisibility(View.INVISIBLE);
		healthView6.setVisibility(View.INVISIBLE);

		healthViews = new ImageView[6];
		healthViews[0] = healthView1;
		healthViews[1] = healthView2;
		healthViews[2] = healthView3;
		healthViews[3] = healthView4;
		healthViews[4] = healthView5;
		healthViews[5] = healthView6;

		scoreText = (TextView) findViewById(R.id.gameowerScreen);
		scoreText.setText("0");

		Intent intent = getIntent();
		worldName = intent.getStringExtra("worldName");
		levelTitle = intent.getStringExtra("levelTitle");

		prefsEditor = getSharedPreferences("KnightPrefs",
				MODE_PRIVATE).edit();


		gameState = new GameStatistics();
		engine = new GameSurfaceController(gameState);
		engine.setSurfaceView(glSurfaceView);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// keep a fixed play height and scale the width to the screen's aspect ratio
		int playWidth;
		int playHeight = 320;
		// For example, 800 by 480 gives k of about 1.667 and a play width of 533; a width of
		// exactly 480 keeps 480 whatever the height.
		if (metrics.widthPixels != 480) {
			float k = (float) metrics.widthPixels / metrics.heightPixels;
			playWidth = (int) (k * playHeight);
		} else {
			playWidth = 480;
		}

		engine.init(this, this, metrics.widthPixels, metrics.heightPixels,
				playWidth, playHeight);

		glSurfaceView.setRenderer(engine.getRenderer());

		// The level is loaded here and again in onResume, which reads only its music id.
		LevelInfo level = WorldLoader.load(worldName, levelTitle);

		engine.setPendingLevel(level);

		// Volume keys then control the music stream while this screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case 0:
				ConfirmDialog exitGameDialog = new ConfirmDialog(this);
				exitGameDialog.setMessage(R.string.stop_playing_confirmation);
				exitGameDialog.setOkListener(new GameplayExitListener(this, this));
				exitGameDialog.setNoListener(new DismissDialogListener(this));
				return exitGameDialog;
		}

		return null;
	}

	@Override
	protected void onDestroy() {
		DebugLog.log("ActivityGameplay", "onDestroy()");
		engine.stopGame();

		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

			case KeyEvent.KEYCODE_BACK: {
				long currentTimeMillis = System.currentTimeMillis();
				// Back is swallowed inside that window; otherwise the exit dialog from
				// onCreateDialog opens.
				if (currentTimeMillis - startTime <= 400) return true;
				if (currentTimeMillis - lastTouchTime <= 400) return true;
				showDialog(0);
			}
			break;
			case KeyEvent.KEYCODE_MENU: {
				// Menu resumes a stopped engine at once but pauses a running one only outside the
				// 400 ms window.
				if (!engine.isRunning()) {
					engine.setActive(this, true);
				} else {
					long currentTimeMillis = System.currentTimeMillis();
					if (currentTimeMillis - startTime <= 400) return true;
					if (currentTimeMillis - lastTouchTime <= 400) return true;
					engine.pauseGame();
				}
			}
			break;
			default:
				return super.onKeyDown(keyCode, event);
		}

		// Back and Menu are reported as consumed.
		return true;
	}


	@Override
	protected void onPause() {
		super.onPause();

		DebugLog.log("ActivityGameplay", "onPause");
		// The engine pauses before the GL surface and renderer stop; tracing stops only if it was
		// on.
		engine.pauseGame();
		glSurfaceView.onPause();

		engine.getRenderer().stopRendering();

		if (tracing) {
			Debug.stopMethodTracing();
			tracing = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences prefs = getSharedPreferences(
				"KnightPrefs", MODE_PRIVATE);

		// The debug flag is reread on every resume, so a change in preferences applies on return.
		boolean debug = prefs.getBoolean("enableDebug", false);
		DebugLog.setEnabled(debug);

		DebugLog.log("ActivityGameplay", "onResume");

		glSurfaceView.onResume();

		engine.setActive(this, false);

		boolean soundEnabled = prefs.getBoolean("sound", false);
		boolean safeMode = prefs.getBoolean("safeMode", false);

		engine.setSoundEnabled(soundEnabled);
		engine.setSafeModeEnabled(safeMode);

		LevelInfo levelInfo = WorldLoader.load(worldName, levelTitle);
		// A music id of -1 plays nothing.
		if (levelInfo.musicId != -1)
			playMusicIfEnabled(levelInfo.musicId);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches go to the engine only while it is running.
		if (engine.isRunning()) {

			engine.onTouchEvent(event);
			long currentTimeMillis = System.currentTimeMillis();

			// Moves arriving less than 32 ms after the last handled touch make the renderer flush
			// its input; e.g. moves 20 ms apart flush, 40 ms apart do not.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (currentTimeMillis - lastTouchTime < 32) {
					engine.getRenderer().flushInput();
				}
			}

			lastTouchTime = currentTimeMillis;
			return true;
		}

		return false;
	}
}
