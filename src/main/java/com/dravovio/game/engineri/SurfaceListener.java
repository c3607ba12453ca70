/*
 * Callbacks for when the drawing surface is created, becomes ready for use, or is lost.
 */
package com.dravovio.game.engineri;

/**
 * Follows the drawing surface's lifecycle.
 */
public interface SurfaceListener
{
	public void onSurfaceCreated();

	public void onSurfaceReady();

	public void onSurfaceLost();
}
