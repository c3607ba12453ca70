/*
 * On each refresh, returns the previous heart state to the pool, takes a state from the pool and
 * fills it from the knight's maxHealth and health, then passes it to the result listener.
 * heartPool must be set before the first refresh, because both release and obtain go through it.
 */
package com.dravovio.game.engineri;

import com.dravovio.game.engineri.pool.ObjectPool;

/**
 * Sends the knight's hearts to the result listener.
 */
public class HudState extends EngineObject
{
	/** set by the object factory when it builds its pools */
	public ObjectPool heartPool;

	private HeartState last;

	public void refresh(GameEntity knight)
	{
		// the previous state goes back to the pool and is handed out again, so a state still
		// waiting to be shown ends up with these values too
		if (last != null)
		{
			heartPool.release(last);
		}
		HeartState state = (HeartState) heartPool.obtain();
		state.totalHearts = knight.maxHealth;
		state.currentHearts = knight.health;
		last = state;

		ResultListener listener = registry.resultListener;
		if (listener != null)
		{
			listener.onHeartsChanged(state);
		}
	}
}
