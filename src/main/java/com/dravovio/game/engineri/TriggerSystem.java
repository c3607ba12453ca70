/*
 * Stores the level's zone grid and answers point queries by mapping world coordinates to tile
 * cells. reset leaves an empty 0 × 0 grid, so every query then returns 0.
 */
package com.dravovio.game.engineri;

import com.dravovio.game.engineri.collision.CollisionSystem;

/**
 * The level's zones, one type per tile cell: 0 none, 9 kills.
 */
public class TriggerSystem implements GameComponent
{
	private int[] zones = new int[0];
	private int columns;
	private int rows;

	/**
	 * @param map zone types, row by row, bottom row first
	 */
	public void setZones(int columns, int rows, int[] map)
	{
		this.columns = columns;
		this.rows = rows;
		zones = map;
	}

	/**
	 * The zone type at a point of the level; 0 outside it.
	 */
	public int getZoneType(float x, float y)
	{
		// Floor, unlike a cast, keeps small negative coordinates outside the grid: x = -1 gives
		// column -1, not column 0.
		int column = (int) Math.floor(x / CollisionSystem.TILE_SIZE);
		int row = (int) Math.floor(y / CollisionSystem.TILE_SIZE);
		if (column < 0 || column >= columns || row < 0 || row >= rows)
		{
			return 0;
		}
		return zones[row * columns + column];
	}

	@Override
	public void reset()
	{
		setZones(0, 0, new int[0]);
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
	}
}
