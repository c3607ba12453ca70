/*
 * A fixed width and height; only code in the draw package can create one.
 */
package com.dravovio.game.engineri.draw;

/**
 * One drawable of a TextureLibrary: its size in pixels.
 */
public class ImageRegion
{
	public final int width;
	public final int height;

	ImageRegion(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
