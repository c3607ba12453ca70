package com.dravovio.game.engineri;

import java.util.ArrayList;

/**
 * Runs its members in the order they were added, once per frame of the clock it was made with.
 */
public class SceneGroup implements GameComponent
{
	/** the clock whose frames drive the group; the game loop advances it before each update */
	private final GameClock clock;
	private final ArrayList<GameComponent> members = new ArrayList<GameComponent>();

	public SceneGroup(GameClock clock)
	{
		this.clock = clock;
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
		for (int i = 0; i < members.size(); i++)
		{
			members.get(i).update(timeDelta, this);
		}
	}
}
