/*
 * Chains the group fade-ins of LevelWinDialog. When a group's animation ends, it clears the
 * animation from every view in that group and then asks the owning dialog to start the next group.
 */
package com.dravovio.game.knight;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.Iterator;

public class GroupAnimationListener implements Animation.AnimationListener
{
    @Override
	public void onAnimationEnd(Animation animation)
	{
		for (Iterator iterator = group.iterator(); iterator.hasNext();)
		{
			View view = (View)iterator.next();
			view.clearAnimation();
		}

		owner.animateNextGroup();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	private ArrayList group;
    final LevelWinDialog owner;
	
	GroupAnimationListener(LevelWinDialog owner, ArrayList group)
	{
		this.owner = owner;
		this.group = group;
	}
}
