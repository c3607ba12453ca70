/*
 * Builds a horizontally scrolling level selector. The constructor inflates the layout, splits the
 * activity's level buttons into pages of fifteen (three rows of five), adds each page's grid to
 * the scroll container and registers itself with the scroller as its size listener. onSizeChanged
 * then fits square buttons into the reported size and makes every page fill it.
 */
package com.dravovio.game.knight;

import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.ViewIds;

import java.util.ArrayList;

class LevelPagerController implements GridSizeListener 
{
	LevelPagerController(ActivitySelectLevel activity) {
		this.activity = activity;
		activity.setContentView( Layouts.menu_select_levels_h );
		
        //Paging
        scroller = (HorizontalScrollViewExt) activity.findViewById(ViewIds.hScroller);
        scroller.setMeasureListener(this);
        
        container = (LinearLayout) activity.findViewById(ViewIds.itemContainer);

        LevelPage p = null;
        for (LevelButtonView lbv  : (ArrayList<LevelButtonView>) activity.levelButtons) {
			if (p == null) {
				p = new LevelPage(this);
	            p.grid.setOnItemClickListener( itemClickListener );
	            container.addView(p.grid, 100, 100);
	            pages.add(p);
			}
			p.adapter.items.add(lbv);
			// Clearing p after the fifteenth button makes the next one start a page; e.g. 20
			// buttons make pages of 15 and 5.
			if (p.adapter.items.size() == 3*5) 	p = null;
		}
	}
	HorizontalScrollViewExt scroller;
	LinearLayout container;
	int columnSize;
	ActivitySelectLevel activity;
    
	ArrayList pages = new ArrayList(); 
	
	private AdapterView.OnItemClickListener itemClickListener = new LevelClickListener(this);
	@Override
	public void onSizeChanged(int w, int h) {
		if ( w != 0 && h != 0 ) {
			final int columns = 5;
			final int rows = 3;
			// The side is the smaller cell dimension minus one; e.g. w 1000 and h 480 give
			// min(199, 159) = 159.
			int levelButtonSize = Math.min( w / columns - 1 , h / rows - 1 );
			if ( columnSize != levelButtonSize ) {
				columnSize = levelButtonSize;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( w , h );
				for(Object pobj: pages) {
					LevelPage p = (LevelPage) pobj;
					p.grid.setNumColumns( columns );
			        p.grid.setAdapter( p.adapter );
			        p.grid.setMinimumHeight( h );
			        p.grid.setMinimumWidth( w );
			        container.updateViewLayout( p.grid , params );
				}

			}
		}
	}
}
