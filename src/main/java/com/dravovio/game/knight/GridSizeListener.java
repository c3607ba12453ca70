/*
 * Receives a new width and height; LevelPagerController uses it to size pages.
 */
package com.dravovio.game.knight;

public interface GridSizeListener
{
	void onSizeChanged( int w, int h );
}
