/*
 * Receives a new width and height, with the same signature as GridSizeListener.
 */
package com.dravovio.game.knight;

public interface ScreenSizeListener {
	public void onSizeChanged( int w, int h );
}
