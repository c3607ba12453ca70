/*
 * A world card that inflates the given layout into this RelativeLayout and exposes setters that
 * fill the name, icon, completion text and cup images by view id. The layout passed in must
 * contain every id that a called setter looks up; the coming-soon layout only has its name set.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovio.game.knight.full.R;

class WorldChoiceView extends RelativeLayout {
	final ActivitySelectWorld activity;
	
	protected Context context;
	String worldName;
	boolean comingSoon = false;
	
	WorldChoiceView(ActivitySelectWorld activitySelectWorld, Context context, int layoutId){
		super(context);
		
		activity = activitySelectWorld;
		
		this.context = context;
		
	    LayoutInflater li = LayoutInflater.from(context);
	    // Inflating with this as the root attaches the layout's views as children, which the
	    // setters then find by id.
	    li.inflate(layoutId, this);
	}
	
	void setCompletion(Typeface posterTypeface, String string) {
		TextView textView = (TextView) findViewById(R.id.worldComletion);
		
		textView.setTypeface(posterTypeface);

		textView.setText(string);
	}

	void showBronzeCup(){
		ImageView imageView = (ImageView) findViewById(R.id.imageCupBronze);
		imageView.setImageResource(R.drawable.cup_bronze_active);
	}
	
	void showSilverCup(){
		ImageView imageView = (ImageView) findViewById(R.id.imageCupSilver);
		imageView.setImageResource(R.drawable.cup_silver_active);
	}
	
	void showGoldCup(){
		ImageView imageView = (ImageView) findViewById(R.id.imageCupGold);
		imageView.setImageResource(R.drawable.cup_gold_active);
	}

	void setWorldIcon(int i){
		ImageView imageView = (ImageView) findViewById(R.id.imgWorldIcon);
		imageView.setImageResource(i);
	}
	
	void setName(Typeface posterTypeface, String text) {
		TextView tv = (TextView) findViewById(R.id.posterWorldName);
		
		tv.setTypeface(posterTypeface);
		
		tv.setText(text);
		
		// Stores the displayed text as worldName, so for the coming-soon card it holds the app
		// name.
		worldName = text;
	}
	
}
