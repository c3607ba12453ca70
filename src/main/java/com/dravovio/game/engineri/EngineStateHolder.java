/*
 * Wraps another SharedEngineState and forwards both lookups to it unchanged; LevelLoader reads
 * background and tile resources through the registry's holder.
 */
package com.dravovio.game.engineri;

/**
 * The engine's hold on the game's SharedEngineState.
 */
public class EngineStateHolder implements SharedEngineState
{
	private final SharedEngineState state;

	public EngineStateHolder(SharedEngineState state)
	{
		this.state = state;
	}

	@Override
	public int getBackgroundResource(int index)
	{
		return state.getBackgroundResource(index);
	}

	@Override
	public int getTilesResource(int index)
	{
		return state.getTilesResource(index);
	}
}
