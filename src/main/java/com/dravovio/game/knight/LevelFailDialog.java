/*
 * Shows the level-failed screen with a level label and two image buttons. A tap on select level or
 * restart makes both buttons unclickable and flickers the tapped one. Through
 * DismissOnAnimationEnd it then passes index 1 or 2 to the reactor before dismissing.
 * setClickReactor must be called before use: without a reactor, taps start no flicker or
 * dismissal, and key presses are reported as unhandled.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.Strings;
import com.dravovio.game.resources.ViewIds;

public class LevelFailDialog extends FlickerDialog
{
	private Context context = null;
	private Typeface typeface = null;
	private View decorView = null;
	private OnClickListener clickReactor = null;
	
	private TextView levelText;
	private TextView failedText;
	
	private ImageView selectLevelButton;
	private ImageView restartButton;
	
	public LevelFailDialog(Context context)
	{
		super(context);

		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.dialog_level_fail);
		
		decorView = getWindow().getDecorView();
		decorView.setBackgroundResource(android.R.color.transparent);
		
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/niederwald.ttf");
		
		levelText = (TextView)findViewById(ViewIds.textLevel);
		levelText.setTypeface(typeface);
		
		failedText = (TextView)findViewById(ViewIds.textFailed);
		failedText.setTypeface(typeface);

		selectLevelButton = (ImageView)findViewById(ViewIds.btnSelectLevel);
		selectLevelButton.setOnClickListener(this);
		
		restartButton = (ImageView)findViewById(ViewIds.btnRestartLevel);
		restartButton.setOnClickListener(this);
	}

	public void setClickReactor(OnClickListener clickReactor)
	{
		this.clickReactor = clickReactor;
	}

	public void setLevel(String level)
	{
		// Builds the label from the localized level word and the given text, joined by one space.
		String string = context.getResources().getString(Strings.string_level);
		String levelLabel = string + " " + level;
		levelText.setText(levelLabel);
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
			if (view == selectLevelButton)
			{
				// Both buttons lose clickability, so a second tap, or Back, cannot queue another
				// choice while the flicker plays.
				selectLevelButton.setClickable(false);
				restartButton.setClickable(false);
				flickerAnimation.setAnimationListener(new DismissOnAnimationEnd(this,
						clickReactor, selectLevelButton, 1));
				selectLevelButton.startAnimation(flickerAnimation);
			}
			if (view == restartButton)
			{
				selectLevelButton.setClickable(false);
				restartButton.setClickable(false);
				flickerAnimation.setAnimationListener(new DismissOnAnimationEnd(this,
						clickReactor, restartButton, 2));
				restartButton.startAnimation(flickerAnimation);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Once a reactor is set, every key is reported as handled, not only Back. With no reactor
		// it returns false, though Back still reaches onClick.
		boolean eventHandled = true;

		//ensure that we have the event handler assigned
		if (clickReactor == null)
			eventHandled = false;

		switch (keyCode)
		{
			// Back acts like tapping select level, until a choice makes the buttons unclickable.
			case KeyEvent.KEYCODE_BACK:
				if (selectLevelButton.isClickable())
					onClick(selectLevelButton);
				break;

			default:
				break;
		}

		return eventHandled;
	}
}
