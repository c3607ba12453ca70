/*
 * Base for the game's dialogs. It loads the button flicker animation once per dialog, and
 * subclasses reuse it for every button by swapping its listener before each start; onClick is left
 * to them.
 */
package com.dravovio.game.knight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dravovio.game.resources.Animations;

public abstract class FlickerDialog extends Dialog implements View.OnClickListener
{
	protected Animation flickerAnimation;
	
	public FlickerDialog(Context context)
	{
		super(context);
		flickerAnimation = AnimationUtils.loadAnimation(context, 
				Animations.button_flicker);
	}

	/**
	 * Returns this dialog, for use by animation listeners
	 *
	 * @return this dialog
	 */
	Dialog getDialog()
	{
		return this;
	}
}
