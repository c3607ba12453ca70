/*
 * Pairs a lookup key with its object pool, so pools can be kept in a list sorted by key hash.
 */
package com.dravovio.game.engineri;

import com.dravovio.game.engineri.pool.ObjectPool;

/**
 * A pool filed under a key (a component class or its name); lists of entries are sorted by the
 * key's hash code.
 */
public class LevelEntry
{
	public Object key;
	public ObjectPool pool;

	public LevelEntry(Object key, ObjectPool pool)
	{
		this.key = key;
		this.pool = pool;
	}
}
