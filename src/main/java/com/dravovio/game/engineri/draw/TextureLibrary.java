/*
 * Caches an ImageRegion for each drawable resource id and makes it on first request. It reads the
 * pixel size through the context in the registry's screen info, or falls back to one tile when
 * that is unavailable.
 */
package com.dravovio.game.engineri.draw;

import android.graphics.BitmapFactory;

import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.ScreenInfo;

import java.util.HashMap;

/**
 * The images a level draws, one ImageRegion per drawable id. Sizes are read from the drawable's
 * bounds without decoding its pixels.
 */
public class TextureLibrary
{
	/** size of a drawable that has no bitmap bounds (or no context to read them): one tile */
	private static final int DEFAULT_SIZE = 32;

	private final HashMap<Integer, ImageRegion> images = new HashMap<Integer, ImageRegion>();

	/**
	 * Synchronized, so threads that ask for the same id share one region.
	 */
	public synchronized ImageRegion getImage(int resId)
	{
		ImageRegion image = images.get(resId);
		if (image == null)
		{
			int width = DEFAULT_SIZE;
			int height = DEFAULT_SIZE;
			// Read from the static registry at the first request for each id.
			ScreenInfo screen = EngineObject.registry.screenInfo;
			if (screen != null && screen.context != null)
			{
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				// Without scaling, the size is the resource's own pixel size and not one adjusted
				// for screen density.
				bounds.inScaled = false;
				BitmapFactory.decodeResource(screen.context.getResources(), resId, bounds);
				// A non-bitmap drawable gives no positive bounds, so it keeps the default size.
				if (bounds.outWidth > 0 && bounds.outHeight > 0)
				{
					width = bounds.outWidth;
					height = bounds.outHeight;
				}
			}
			image = new ImageRegion(width, height);
			// The default size is cached too, so a failed read is not retried until removeAll.
			images.put(resId, image);
		}
		return image;
	}

	/** the surface was lost; the stand-in surface uploaded nothing, so the images stay as they are */
	public void invalidateAll()
	{
	}

	public synchronized void removeAll()
	{
		// After clearing, the next getImage for an id reads its size again.
		images.clear();
	}
}
