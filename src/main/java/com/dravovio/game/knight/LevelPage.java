/*
 * Holds one page of the level selector: a GridViewEx of five centered columns with uniform
 * spacing, plus the adapter for that page's buttons, which is attached later in
 * LevelPagerController.onSizeChanged.
 */
package com.dravovio.game.knight;

import android.view.Gravity;
import android.widget.GridView;

class LevelPage {
	final LevelPagerController controller;

	LevelPage(LevelPagerController controller) {
		this.controller = controller;
		adapter = new LevelPageAdapter(controller);
		grid = new GridViewEx( controller.activity );
        grid.setGravity( Gravity.CENTER_HORIZONTAL );
        grid.setHorizontalFadingEdgeEnabled( false );
        grid.setVerticalFadingEdgeEnabled( false );
        grid.setNumColumns( 5 );
        grid.setStretchMode( GridView.STRETCH_SPACING_UNIFORM );
	}
	LevelPageAdapter adapter;
	GridViewEx grid;
}
