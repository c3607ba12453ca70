/*
 * Delays a dialog button's effect until its flicker animation has finished.
 */
package com.dravovio.game.knight;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;

/**
 * Allows execution of a snippet after animation end
 */
class DismissOnAnimationEnd extends ClearAnimationListener
{
	final FlickerDialog owner;
	DialogInterface.OnClickListener clickListener;
	int buttonIndex;

	DismissOnAnimationEnd(FlickerDialog owner,
						  DialogInterface.OnClickListener clickListener,
						  View view, int buttonIndex)
	{
		super(view);
		this.owner = owner;
		this.clickListener = clickListener;
		this.buttonIndex = buttonIndex;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The superclass handling runs first. The optional listener then gets the dialog and the
		// button index, and only after that is the dialog dismissed, so the listener runs while
		// the dialog is still showing.
		super.onAnimationEnd(animation);
		if (clickListener != null)
			clickListener.onClick(owner.getDialog(), buttonIndex);
		owner.getDialog().dismiss();
	}
}
