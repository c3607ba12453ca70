/*
 * Holds an ordered list of components. update runs each member with the group as parent, and reset
 * resets each member in the same order.
 */
package com.dravovio.game.engineri;

import java.util.ArrayList;

/**
 * Runs its members in the order they were added, once per frame.
 */
public class SceneGroup implements GameComponent
{
	private final ArrayList<GameComponent> members = new ArrayList<GameComponent>();

	/**
	 * The game loop advances the clock before each update of the group.
	 */
	public SceneGroup(GameClock clock)
	{
	}

	public void add(GameComponent member)
	{
		members.add(member);
	}

	@Override
	public void reset()
	{
		for (GameComponent member : members)
		{
			member.reset();
		}
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		// The size is read on every pass, so a member added during an update also runs this frame.
		for (int i = 0; i < members.size(); i++)
		{
			members.get(i).update(timeDelta, this);
		}
	}
}
