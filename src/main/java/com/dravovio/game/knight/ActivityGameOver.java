/*
 * Shows the game-over screen: 25 heart images at random spots, each looping a rise, fade and sway.
 * Back returns to level selection for the world named in the intent.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravovio.game.knight.full.R;

import java.util.Random;

public class ActivityGameOver extends BaseActivity
{

	DisplayMetrics displayMetrics = new DisplayMetrics();
	RelativeLayout finalLayout;
	private String worldName;

	@Override
	public void onBackPressed()
	{
		 Intent backToPlay = new Intent(
				getBaseContext(), ActivityClasses.selectLevelClass);
		// The world name read in onCreate is passed on so level selection opens on the same world;
		// finish removes this screen.
		backToPlay.putExtra("worldName", worldName);
		startActivity(backToPlay);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_over);

		worldName = getIntent().getStringExtra("worldName");
		finalLayout = (RelativeLayout) findViewById(R.id.finalLayout);

		final int[] hearts = new int[]
			{
				R.drawable.final_h1,
				R.drawable.final_h2,
				R.drawable.final_h3,
				R.drawable.final_h4,
				R.drawable.final_h5,
				R.drawable.final_h6,
			};

			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			Random rand = new Random();

			for (int i = 0; i < 25; ++i)
			{
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Hearts start in the left half of the screen plus 10 pixels, e.g. width 720 gives
				// a left margin of 10 to 369.
				params.leftMargin = rand.nextInt(displayMetrics.widthPixels / 2) + 10;
				params.topMargin = rand.nextInt(displayMetrics.heightPixels);

				// Moves from a full screen height below its spot to a full height above, so each
				// heart crosses the whole screen per loop.
				Animation trajectory = new TranslateAnimation(0, 0,
						displayMetrics.heightPixels, -displayMetrics.heightPixels);

				trajectory.setRepeatCount(Animation.INFINITE);
				// A loop lasts 5000 to 9999 ms.
				trajectory.setDuration(rand.nextInt(5000) + 5000);
				trajectory.setInterpolator(new LinearInterpolator());

				ImageView view = new ImageView(this);

				view.setImageResource(hearts[rand.nextInt(hearts.length)]);
				view.setLayoutParams(params);
				finalLayout.addView(view);

				Animation fade = new AlphaAnimation(1, 0.2f);
				fade.setInterpolator(new LinearInterpolator());
				// Fades over a quarter of the rise and back through REVERSE, e.g. an 8000 ms rise
				// gives 2000 ms each way.
				fade.setDuration(trajectory.getDuration() / 4);
				fade.setRepeatCount(Animation.INFINITE);
				fade.setRepeatMode(Animation.REVERSE);

				Animation rotate = new RotateAnimation(-30, 30);
				rotate.setInterpolator(new LinearInterpolator());
				rotate.setDuration(rand.nextInt(5000) + 10000);
				rotate.setRepeatCount(Animation.INFINITE);
				rotate.setRepeatMode(Animation.REVERSE);

				// Passing true makes all three children share the set's linear interpolator.
				AnimationSet set = new AnimationSet(true);
				set.setInterpolator(new LinearInterpolator());

				set.addAnimation(trajectory);
				set.addAnimation(fade);
				set.addAnimation(rotate);

				view.startAnimation(set);
			}
	}
}
