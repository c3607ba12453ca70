/*
 * Counts against the entity's own timer rather than keeping time itself: start sets the limit and
 * the optional event, and update, called with the entity as parent, acts once that timer reaches
 * the limit.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.Behaviour;
import com.dravovio.game.engineri.CodeHolder;
import com.dravovio.game.engineri.GameEntity;
import com.dravovio.game.engineri.pool.PooledItem;

/**
 * Removes its entity after a time (effects, attacks) and then reports an event, if it has one, to
 * the game statistics.
 */
class LifetimeBehaviour extends Behaviour implements PooledItem
{
	private float life;
	private CodeHolder doneEvent;

	/**
	 * @param life seconds; 0 keeps the entity
	 */
	void start(float life, CodeHolder doneEvent)
	{
		this.life = life;
		this.doneEvent = doneEvent;
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		GameEntity e = (GameEntity) parent;
		// A negative life never fires either, since the test needs life > 0; after firing, life 0
		// keeps this branch from running again.
		if (life > 0 && e.getTimer() >= life)
		{
			// once: the removal only takes effect at the next commit
			life = 0;
			registry.objectCollection.remove(e);
			if (doneEvent != null)
			{
				registry.gameStatistics.onGameEvent(doneEvent);
			}
		}
	}
}
