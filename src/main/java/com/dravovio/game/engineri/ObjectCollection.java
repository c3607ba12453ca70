/*
 * Buffers adds and removes in two pending lists and applies them in commitUpdates, removes first
 * and adds second. update commits and then runs every live entity with the collection as parent.
 */
package com.dravovio.game.engineri;

import java.util.ArrayList;

/**
 * The level's live entities. Adds and removes wait until commitUpdates, which also starts each
 * update, so the list never changes while the entities run.
 */
public class ObjectCollection implements GameComponent
{
	private final ArrayList<GameEntity> objects;
	private final ArrayList<GameEntity> pendingAdds = new ArrayList<GameEntity>();
	private final ArrayList<GameEntity> pendingRemoves = new ArrayList<GameEntity>();

	public ObjectCollection(int capacity)
	{
		objects = new ArrayList<GameEntity>(capacity);
	}

	public void add(GameEntity entity)
	{
		pendingAdds.add(entity);
	}

	public void remove(GameEntity entity)
	{
		pendingRemoves.add(entity);
	}

	public void removeAll()
	{
		// Queues every live entity for removal and drops pending adds, so nothing queued before
		// this call survives the next commit; adds made after it still do.
		pendingRemoves.addAll(objects);
		pendingAdds.clear();
	}

	public void commitUpdates()
	{
		if (!pendingRemoves.isEmpty())
		{
			// Removing before adding means an entity that is both removed and re-added in the same
			// frame stays in the list.
			objects.removeAll(pendingRemoves);
			pendingRemoves.clear();
		}
		if (!pendingAdds.isEmpty())
		{
			objects.addAll(pendingAdds);
			pendingAdds.clear();
		}
	}

	public int getObjectCount()
	{
		return objects.size();
	}

	public ArrayList<GameEntity> getObjects()
	{
		return objects;
	}

	@Override
	public void reset()
	{
		removeAll();
		commitUpdates();
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		commitUpdates();
		for (int i = 0; i < objects.size(); i++)
		{
			objects.get(i).update(timeDelta, this);
		}
	}
}
