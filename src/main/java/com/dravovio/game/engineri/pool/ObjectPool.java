/*
 * A free list of released items with a fixed cap. obtain reuses the most recently released item,
 * or calls allocate when the list is empty. Subclasses make items in allocate and may prepare them
 * in initItem or reset them in releaseItem.
 */
package com.dravovio.game.engineri.pool;

import java.util.ArrayList;

/**
 * Reuses released items; makes a new one only when none is free. At most capacity items are kept
 * free.
 */
public abstract class ObjectPool
{
	private final ArrayList<PooledItem> free;
	private final int capacity;

	public ObjectPool(int capacity)
	{
		this.capacity = capacity;
		free = new ArrayList<PooledItem>(capacity);
	}

	public abstract PooledItem allocate();

	public void initItem(PooledItem item)
	{
	}

	public void releaseItem(PooledItem item)
	{
	}

	public PooledItem obtain()
	{
		// Last in, first out; a new item is made only when nothing is free.
		PooledItem item = free.isEmpty() ? allocate() : free.remove(free.size() - 1);
		// Runs for new and reused items alike.
		initItem(item);
		return item;
	}

	public void release(PooledItem item)
	{
		// The reset hook runs even when the item is then dropped.
		releaseItem(item);
		// Once capacity items are free, further releases are not kept.
		if (free.size() < capacity)
		{
			free.add(item);
		}
	}
}
