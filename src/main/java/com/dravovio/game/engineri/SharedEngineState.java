/*
 * Implemented by the game and wrapped by EngineStateHolder for LevelLoader's lookups.
 */
package com.dravovio.game.engineri;

/**
 * Maps a level's background and tile sheet indices to drawable ids.
 */
public interface SharedEngineState
{
	public int getBackgroundResource(int index);

	public int getTilesResource(int index);
}
