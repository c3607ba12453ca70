/*
 * Shows the level-complete screen: the level title, rows for coins, flowers and dragons with their
 * scores, the level score, a record value and three buttons. The constructor hides every view it
 * groups and queues six groups. onStart then reveals them one group at a time, and the end of each
 * fade-in calls back through GroupAnimationListener into animateNextGroup. showResult fills in the
 * texts. A button tap disables all three buttons, flickers the tapped one and passes index 1, 2 or
 * 3 to the reactor before the dialog closes, so setClickReactor must be called before taps can
 * act.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravovio.game.resources.Animations;
import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.Strings;
import com.dravovio.game.resources.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;

public class LevelWinDialog extends FlickerDialog
{
	/**
	 * Queue of view lists still to reveal. animateNextGroup removes groups from the front, so
	 * after one full run the queue is empty and a later onStart reveals nothing.
	 */
	private ArrayList animationGroups = new ArrayList();
	
	private Context context = null;
	private Typeface typeface = null;
	private View decorView = null;
	private OnClickListener clickReactor = null;
	
	private Animation fadeInAnimation;

	private TextView levelText;
	private TextView clearedText;
	private TextView coinsStatText;
	private TextView coinScoreText;
	private TextView flowersStatText;
	private TextView flowerScoreText;
	private TextView levelScoreText;
	private TextView recordValueText;
	private TextView dragonsStatText;
	private TextView dragonScoreText;
	private ImageButton selectLevelsButton;
	private ImageButton restartButton;
	private ImageButton nextLevelButton;
	
	public LevelWinDialog(Context context)
	{
		super(context);

		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.dialog_level_win);
		
		decorView = getWindow().getDecorView();
		decorView.setBackgroundResource(android.R.color.transparent);
		
		// One fade animation object is shared by every view in a group, and its listener is
		// replaced for each group.
		fadeInAnimation = AnimationUtils.loadAnimation(context, Animations.fade_in);
		
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/niederwald.ttf");
		
		levelText = (TextView)findViewById(ViewIds.textLevel);
		levelText.setTypeface(typeface);
		
		clearedText = (TextView)findViewById(ViewIds.textCleared);
		clearedText.setTypeface(typeface);
		
		coinsStatText = (TextView)findViewById(ViewIds.textStatisticCoins);
		coinScoreText = (TextView)findViewById(ViewIds.textScoreCoin);
		flowersStatText = (TextView)findViewById(ViewIds.textStatisticFlowers);
		flowerScoreText = (TextView)findViewById(ViewIds.textScoreFlower);
		levelScoreText = (TextView)findViewById(ViewIds.textLevelScore);
		recordValueText = (TextView)findViewById(ViewIds.textRecordValue);
		dragonsStatText = (TextView)findViewById(ViewIds.textStatisticDragons);
		dragonScoreText = (TextView)findViewById(ViewIds.textScoreDragons);
		
		selectLevelsButton = (ImageButton)findViewById(ViewIds.btnSelectLevels);
		selectLevelsButton.setOnClickListener(this);
		restartButton = (ImageButton)findViewById(ViewIds.btnRestartLevel);
		restartButton.setOnClickListener(this);
		nextLevelButton = (ImageButton)findViewById(ViewIds.btnNextLevel);
		nextLevelButton.setOnClickListener(this);
		
		// Group order sets the reveal order: title, cleared text, coins row, then record, level
		// score and the buttons, and finally the flowers and dragons rows. The buttons therefore
		// appear before the flower and dragon rows.
		ArrayList group;
		
		group = new ArrayList();
		hideAndCollect(group, ViewIds.textLevel);
		animationGroups.add(group);

		group = new ArrayList();
		hideAndCollect(group, ViewIds.textCleared);
		animationGroups.add(group);

		group = new ArrayList();
		hideAndCollect(group, ViewIds.imageCoin);
		hideAndCollect(group, ViewIds.textStatisticCoins);
		hideAndCollect(group, ViewIds.textScoreCoin);
		animationGroups.add(group);

		group = new ArrayList();
		hideAndCollect(group, ViewIds.textRecord);
		hideAndCollect(group, ViewIds.textRecordValue);
		hideAndCollect(group, ViewIds.imageCoinsTotal);
		hideAndCollect(group, ViewIds.textLevelScore);
		hideAndCollect(group, ViewIds.btnSelectLevels);
		hideAndCollect(group, ViewIds.btnRestartLevel);
		hideAndCollect(group, ViewIds.btnNextLevel);
		animationGroups.add(group);

		group = new ArrayList();
		hideAndCollect(group, ViewIds.imageFlower);
		hideAndCollect(group, ViewIds.textStatisticFlowers);
		hideAndCollect(group, ViewIds.textScoreFlower);
		animationGroups.add(group);

		group = new ArrayList();
		hideAndCollect(group, ViewIds.imageDragons);
		hideAndCollect(group, ViewIds.textStatisticDragons);
		hideAndCollect(group, ViewIds.textScoreDragons);
		animationGroups.add(group);
	}
	
	private void hideAndCollect(ArrayList group, int viewId)
	{
		// Each id must resolve to a view in the loaded layout. The view is hidden at once, so it
		// stays unseen until its group fades in.
		View view = findViewById(viewId);
		group.add(view);
		view.setVisibility(View.INVISIBLE);
	}
	
	final void animateNextGroup()
	{
		ArrayList group;
		
		// Takes groups from the front until a non-empty one turns up; if the queue runs out, the
		// method returns and the reveal chain ends.
		while (true)
		{
			if (animationGroups.size() >= 1)
			{		
				group = (ArrayList)animationGroups.get(0);
				animationGroups.remove(0);

				if (group.size() >= 1)
				{
					break;
				}
			}
			else
			{
				return;
			}
		}
		
		for (Iterator iterator = group.iterator(); iterator.hasNext();)
		{
			View view = (View)iterator.next();
			view.setVisibility(View.VISIBLE);
			view.startAnimation(fadeInAnimation);
		}

		// The listener is set on the shared animation object after the views have started, so the
		// end of this group's fade drives the next call of this method.
		fadeInAnimation.setAnimationListener(new GroupAnimationListener(this, group));
	}

	public void setClickReactor(OnClickListener clickReactor)
	{
		this.clickReactor = clickReactor;
	}

	public void showResult(LevelStats levelStats)
	{
		// levelStats.level is shown as it is, after the localized level word.
		String string = context.getResources().getString(Strings.string_level);
		String levelTitle = string + " " + levelStats.level;
		levelText.setText(levelTitle);
		
		// For 7 of 9 coins: 700 / 9 = 77.7, truncated to "7/9=77%". With a total of 0 only "0/0"
		// is shown, avoiding division by zero.
		String statCoins = String.valueOf(levelStats.coinsCollected) + "/" + String.valueOf(levelStats.coinsTotal);
		
		if (levelStats.coinsTotal != 0)
		{
			float complete = (100 * (float)levelStats.coinsCollected) / (float)(levelStats.coinsTotal);
			statCoins += "=" + ((int)complete) + "%";
		}
		
		// Shorter strings are left-aligned and padded with spaces on the right to 15 characters,
		// so "7/9=77%" gains 8 trailing spaces; longer ones stay as they are.
		if (statCoins.length() < 15)
			statCoins = String.format("%-15s", statCoins);
		
		coinsStatText.setText(statCoins);
		coinScoreText.setText(String.valueOf(levelStats.coinScore));
		flowersStatText.setText("x" + String.valueOf(levelStats.flowers));
		flowerScoreText.setText(String.valueOf(levelStats.flowerScore));
		recordValueText.setText(String.valueOf(levelStats.record));
		dragonsStatText.setText(String.valueOf(levelStats.dragons));
		dragonScoreText.setText(String.valueOf(levelStats.dragonScore));
		
		// The level score adds only the coin, flower and dragon scores, for example 30 + 20 + 12 =
		// 62; the record value is shown but not added.
		int levelScore = levelStats.coinScore + levelStats.flowerScore + levelStats.dragonScore;
		levelScoreText.setText(String.valueOf(levelScore));
	}

	@Override
	public void onClick(View view)
	{
		if (clickReactor == null)
		{
			assert false : "event handler is not assigned, use setClickReactor()";
		}
		else
		{
			// All three buttons are disabled before the tapped one is checked, so any tap ends the
			// choice and Back stops standing in for select levels.
			selectLevelsButton.setEnabled(false);
			restartButton.setEnabled(false);
			nextLevelButton.setEnabled(false);
			if (view == selectLevelsButton)
			{
				flickerAnimation.setAnimationListener(new DismissOnAnimationEnd(this, clickReactor, view, 1));
				view.startAnimation(flickerAnimation);
			}
			else if (view == restartButton)
			{
				flickerAnimation.setAnimationListener(new DismissOnAnimationEnd(this, clickReactor, view, 2));
				view.startAnimation(flickerAnimation);
			}
			else if (view == nextLevelButton)
			{
				flickerAnimation.setAnimationListener(new DismissOnAnimationEnd(this, clickReactor, view, 3));
				view.startAnimation(flickerAnimation);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Once a reactor is set, every key is reported as handled; without one, keys are reported
		// as unhandled. In both cases Back still calls onClick while select levels is enabled.
		boolean eventHandled = true;
		//ensure that we have the event handler assigned
		if (clickReactor == null)
			eventHandled = false;

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// Back acts like tapping select levels, until a choice disables the buttons.
				if (selectLevelsButton.isEnabled())
					onClick(selectLevelsButton);
				break;

			default:
				break;
		}

		return eventHandled;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Starts the reveal chain each time the dialog starts. This first call shows the title
		// group, and the other groups follow through GroupAnimationListener.
		animateNextGroup();
	}
}
