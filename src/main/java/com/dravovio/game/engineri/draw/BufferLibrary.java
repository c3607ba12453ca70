/*
 * Offers the buffer hooks the engine calls on surface loss and teardown; both do nothing.
 */
package com.dravovio.game.engineri.draw;

/**
 * The vertex buffers of a level. The surface stand-in builds and uploads none, so there is nothing
 * to invalidate or remove.
 */
public class BufferLibrary
{
	public void invalidateAll()
	{
	}

	public void removeAll()
	{
	}
}
