/*
 * Supplies one page's LevelButtonView objects to its grid, returning each stored button as the
 * cell view, sized to the controller's columnSize.
 */
package com.dravovio.game.knight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class LevelPageAdapter extends BaseAdapter {
	final LevelPagerController controller;

	public LevelPageAdapter(LevelPagerController controller) {
		this.controller = controller;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem( int position ) {
		return items.get( position );
	}

	@Override
	public final long getItemId( int position ) {
		// Item id is the button's levelIndex, the same index the click handler uses.
		return ( (LevelButtonView) items.get( position ) ).levelIndex;
	}
	/**
	 * Filled by LevelPagerController with at most fifteen buttons.
	 */
	ArrayList items = new ArrayList();
	
	@Override
	public View getView( int position , View convertView , ViewGroup parent ) {
		// convertView is ignored: each position always returns its own stored button, with fresh
		// square layout params so a changed columnSize takes effect.
		LevelButtonView lbv = (LevelButtonView)items.get(position); 
		lbv.setLayoutParams( new AbsListView.LayoutParams( controller.columnSize , controller.columnSize ) );
		return lbv;
	}
}
