package com.dravovio.game.engineri.draw;

/**
 * The vertex buffers of a level. The surface stand-in builds none, so only whether they are
 * uploaded to the current surface is kept.
 */
public class BufferLibrary
{
	boolean loaded;

	/** the surface was lost: the buffers have to be uploaded again */
	public void invalidateAll()
	{
		loaded = false;
	}

	public void removeAll()
	{
		loaded = false;
	}
}
