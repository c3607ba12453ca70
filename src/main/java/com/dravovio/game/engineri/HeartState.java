/*
 * A poolable value holding total hearts, current hearts and a timestamp; reset zeroes all three
 * for reuse.
 */
package com.dravovio.game.engineri;

import com.dravovio.game.engineri.pool.PooledItem;

/**
 * The knight's hearts as the HUD shows them.
 */
public class HeartState implements PooledItem
{
	public int totalHearts;
	public int currentHearts;
	public float timestamp;

	public void reset()
	{
		totalHearts = 0;
		currentHearts = 0;
		timestamp = 0;
	}
}
