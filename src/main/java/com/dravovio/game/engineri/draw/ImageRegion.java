package com.dravovio.game.engineri.draw;

/**
 * One drawable of a TextureLibrary: its resource id and its size in pixels.
 */
public class ImageRegion
{
	public final int resource;
	public final int width;
	public final int height;

	/** set while the image is uploaded to the current surface */
	boolean loaded;

	ImageRegion(int resource, int width, int height)
	{
		this.resource = resource;
		this.width = width;
		this.height = height;
	}
}
