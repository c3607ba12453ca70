/*
 * When the animation ends, clears it from the view, starts the stored intent from the given
 * activity, and then finishes that activity.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

public class LaunchAfterAnimationListener extends ClearAnimationListener {
	final BaseActivity activity;
	
	private Intent intent;
	
	public LaunchAfterAnimationListener(BaseActivity baseActivity, Intent _intent,View view){
		super(view);
		activity = baseActivity;
		intent = _intent;
	}
	
	@Override
	public void onAnimationEnd(Animation animation){
		super.onAnimationEnd(animation);
		
		activity.startActivity(intent);
		activity.finish();
	}
}
