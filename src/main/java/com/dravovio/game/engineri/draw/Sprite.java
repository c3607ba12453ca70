/*
 * Holds what the renderer needs for one image. It stores the image region, the part of the image
 * used and the size to draw it at. A sprite is either owned by an entity or lent by a
 * DrawableFactory, and the factory field tells which.
 */
package com.dravovio.game.engineri.draw;

import com.dravovio.game.engineri.pool.PooledItem;

/**
 * An image drawn stretched to a size: the part of the image used (source size) and the size on
 * screen. Entities own theirs; DrawableFactory lends one for a single frame.
 */
public class Sprite implements PooledItem
{
	/**
	 * Package-private, so the draw package reads these directly; other code can only use the
	 * setters.
	 */
	ImageRegion image;
	int sourceWidth;
	int sourceHeight;
	int width;
	int height;

	/** the factory that lent this sprite, null for a sprite an entity owns */
	DrawableFactory factory;

	public void setImage(ImageRegion image)
	{
		this.image = image;
	}

	public void setSourceSize(int width, int height)
	{
		sourceWidth = width;
		sourceHeight = height;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}
}
