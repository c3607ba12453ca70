/*
 * Pools HeartState items: allocate builds a new one, initItem stamps it with the current
 * game-clock time, and releaseItem resets it.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.ComponentRegistry;
import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.GameClock;
import com.dravovio.game.engineri.HeartState;
import com.dravovio.game.engineri.pool.ObjectPool;
import com.dravovio.game.engineri.pool.PooledItem;

class ItemPoolAdapter extends ObjectPool {
	final GameObjectFactory owner;

	public ItemPoolAdapter ( GameObjectFactory owner , int capacity ) {
		super(capacity);
		this.owner = owner;
	}

	public HeartState createItem () {
		return new HeartState( );
	}

	@Override
	public void initItem ( PooledItem inItem ) {
		setupItem( (HeartState) inItem );
	}

	public void setupItem( final HeartState item ) {
		ComponentRegistry registry = EngineObject.registry;
		// The timestamp is left unchanged when there is no registry or game clock yet, such as
		// before GameSurfaceController.init has created the clock.
		if ( registry != null) {
			GameClock clock = registry.gameClock;
			if (clock != null) {
				item.timestamp = clock.getTime();
			}
		}
	}

	@Override
	public PooledItem allocate () {
		return createItem();
	}

	@Override
	public void releaseItem ( PooledItem inItem ) {
		resetItem( (HeartState) inItem );
	}

	public void resetItem ( final HeartState item ) {
		item.reset();
	}
}
