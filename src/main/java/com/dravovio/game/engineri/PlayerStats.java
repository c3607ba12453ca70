/*
 * Implements GameComponent with an empty reset and update, so it can sit in a scene group and do
 * nothing.
 */
package com.dravovio.game.engineri;

/**
 * A member of the scene group held by the registry; no part of the game reads it yet.
 */
public class PlayerStats implements GameComponent
{
	@Override
	public void reset()
	{
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
	}
}
