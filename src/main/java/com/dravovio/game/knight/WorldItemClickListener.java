package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravovio.game.engineri.WorldData;
import com.dravovio.game.engineri.WorldLoader;

/**
 * Opens a world picked from the list. It shows the introduction screen when the world has no saved
 * progress and both intro values are set, and its level list otherwise.
 */
class WorldItemClickListener implements AdapterView.OnItemClickListener{
	final ActivitySelectWorld activity;
	
	WorldItemClickListener(ActivitySelectWorld activitySelectWorld) {
		activity = activitySelectWorld;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions outside WorldLoader.worlds are ignored. This covers the coming-soon poster the
		// adapter appends at position worlds.size().
		if (position>-1 && position<WorldLoader.worlds.size()){
			WorldData wd = (WorldData) WorldLoader.worlds.get(position);
			
			Intent intent = null;
			
			GameDatabase gameDatabase = new GameDatabase(parent.getContext());
			int count = gameDatabase.getLevelCount(wd.name);
				
			// A world without saved progress shows its introduction first
			if (count <=0 ) {
				if (wd.introImage != -1 && wd.introText!= -1){
					 intent = new Intent(activity.getBaseContext(),
						ActivityClasses.worldIntroClass);
					intent.putExtra("introimage", wd.introImage);
					intent.putExtra("introtext", wd.introText);
				}
			}
			
			// Still null when progress exists or either intro value is -1.
			if (intent==null){
				intent = new Intent(activity.getBaseContext(),
					ActivityClasses.selectLevelClass);		
			}
		    intent.putExtra("worldName", wd.name);
		    
		    // The next screen starts only when the button animation ends.
		    activity.buttonAnimation.setAnimationListener(new LaunchAfterAnimationListener(activity,intent,view));

		    view.startAnimation(activity.buttonAnimation);
		}
	}
}
