/*
 * A sprite pool whose sprites remember this factory, so the render queue can return them after
 * their frame.
 */
package com.dravovio.game.engineri.draw;

import com.dravovio.game.engineri.pool.ObjectPool;
import com.dravovio.game.engineri.pool.PooledItem;

/**
 * Lends sprites for one frame; the RenderQueue gives them back once the renderer is done with the
 * frame that drew them.
 */
public class DrawableFactory extends ObjectPool
{
	public DrawableFactory()
	{
		// Keeps at most 64 released sprites for reuse.
		super(64);
	}

	@Override
	public PooledItem allocate()
	{
		Sprite sprite = new Sprite();
		// Owned sprites keep a null factory and are never released by the queue.
		sprite.factory = this;
		return sprite;
	}

	@Override
	public Sprite obtain()
	{
		return (Sprite) super.obtain();
	}
}
