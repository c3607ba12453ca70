/*
 * List adapter for the world picker. In populate it renders one card per loaded world, plus a
 * final coming-soon card, into bitmaps, and then serves the resulting ImageViews. Each world card
 * shows the name, the icon, a completion percentage from the count of saved levels, and cups based
 * on the share of collected items, all read through GameDatabase. getView ignores convertView and
 * returns the prebuilt view, so populate must run before the list asks for views.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravovio.game.engineri.WorldData;
import com.dravovio.game.engineri.WorldLoader;
import com.dravovio.game.knight.full.R;

import java.util.ArrayList;

public class WorldChoiceAdapter  extends BaseAdapter{
	final ActivitySelectWorld activity;
	
 	/**
 	 * Holds the ImageViews in world order with the coming-soon card last; getView casts from this
 	 * raw list.
 	 */
 	ArrayList items = new ArrayList();
 	
 	private Context context;
 
 	public WorldChoiceAdapter(ActivitySelectWorld activitySelectWorld,Context c)
 	{
 		activity = activitySelectWorld;
 		context = c;
 	}
 	
 	// Renders the layout into a bitmap and wraps it in an ImageView
 	ImageView snapshotToImage(RelativeLayout wcv){
		// Both specs are UNSPECIFIED; the RelativeLayout still grows to the layout params set in
		// populate, so the bitmap takes the screen's size with the card centred in it.
		wcv.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
			    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			
	    wcv.layout(0,0, wcv.getMeasuredWidth(),  wcv.getMeasuredHeight());

	    // ARGB_8888 keeps transparency. A zero measured width or height would make createBitmap
	    // throw.
	    Bitmap bitmap = Bitmap.createBitmap  (wcv.getMeasuredWidth(), wcv.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    wcv.draw(canvas);
			
	    ImageView result = new ImageView(context);
	    result.setScaleType(ImageView.ScaleType.FIT_XY);
	    result.setAdjustViewBounds(true);
	    result.setImageBitmap(bitmap);
 		
	    return result;
 	}
 	
 	void populate(Typeface posterTypeface){
 		GameDatabase gameDatabase = new GameDatabase(context);
 			
 		int count = WorldLoader.worlds.size();
 		for(int i=0;i<count;i++){
 			WorldData wd = (WorldData) WorldLoader.worlds.get(i);
 			
 			WorldChoiceView wcv = new WorldChoiceView(activity,context,
 					R.layout.view_world_choice);
 			wcv.setLayoutParams(new ViewGroup.LayoutParams(activity.screenWidth, activity.screenHeight));
 			
 			wcv.setName(posterTypeface, wd.name);
 			wcv.setWorldIcon(wd.iconResource);
 			
 			// Cups are awarded by the share of collected items in the world
 			if (wd.collectableTotal>0){
 				// Floating-point math keeps fractions. For example, 45 collected of 50 gives 90,
 				// which shows bronze and silver but not gold.
 				float collected = gameDatabase.getCollectedTotal(wd.name);
 				float percent = 100*collected / wd.collectableTotal;
 				if (percent>=80f){
 					wcv.showBronzeCup();
 				}
 				if (percent>=90f){
 					wcv.showSilverCup();
 				}
 				if (percent>=99f){
 					wcv.showGoldCup();
 				}
 					
 			}
 				
 			// Integer division truncates: 2 saved levels of 3 gives 66%.
 			int comp = 100*gameDatabase.getLevelCount(wd.name)/wd.levels.size();
 			wcv.setCompletion(posterTypeface, String.valueOf(comp)+"%");
 			
 			ImageView iv = snapshotToImage(wcv);
 			items.add(iv);
 		}
 			
 		// The coming-soon card uses its own layout and the app name in place of a world name, and
 		// it gets no icon, cups or completion.
 		WorldChoiceView wcv = new WorldChoiceView(activity,context,
 				R.layout.view_world_choice_coming);

 		wcv.setLayoutParams(new ViewGroup.LayoutParams(activity.screenWidth, activity.screenHeight));
 		
 		wcv.setName(posterTypeface,
 				context.getResources().getString(R.string.app_name));
 		wcv.comingSoon = true;
 		ImageView ivc = snapshotToImage(wcv);
 		items.add(ivc);
 	}
 	
 	public int getCount()
 	{
 		return items.size();
 	}
 	
 	public Object getItem(int position)
 	{
 		// Returns the position itself rather than the view.
 		return position;
 	}
 	
 	public long getItemId(int position)
 	{
 		return position;
 	}
 	
 	public View getView(int position, View convertView, ViewGroup parent)
 	{
 		ImageView imageView = (ImageView) items.get(position);
 		return imageView;
 	}
}
