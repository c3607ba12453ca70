/*
 * Sets the entity's horizontal velocity on each update from a direction of +1 or -1, and flips it
 * at a blocked side, at the edge of its ground, or past range from homeX. start must run before
 * the first update. reset clears only the ground memory, so a reused item forgets its last ground.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.Behaviour;
import com.dravovio.game.engineri.GameEntity;
import com.dravovio.game.engineri.pool.PooledItem;

/**
 * Walks (or floats) back and forth at a steady speed: turns at walls, at the edge of the ground it
 * walks on and, with a range, that far from where it started.
 */
class PatrolBehaviour extends Behaviour implements PooledItem
{
	private float speed;
	private float range;
	private float homeX;
	private float direction;
	private boolean wasOnGround;
	private float groundX;
	private float groundY;

	void start(GameEntity entity, float speed, float range, boolean left)
	{
		this.speed = speed;
		this.range = range;
		homeX = entity.position.x;
		direction = left ? -1 : 1;
	}

	@Override
	public void reset()
	{
		wasOnGround = false;
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		GameEntity e = (GameEntity) parent;
		float away = e.position.x - homeX;

		// Only the side it is heading towards counts, and at most one of the three turns happens
		// per update, checked in this order.
		if (direction > 0 ? e.isBlockedRight() : e.isBlockedLeft())
		{
			direction = -direction;
		}
		else if (wasOnGround && !e.isOnGround())
		{
			// walked off an edge: back onto the ground it left
			e.position.set(groundX, groundY);
			e.velocity.y = 0;
			direction = -direction;
		}
		else if (range > 0 && Math.abs(away) > range && away * direction > 0)
		{
			// Turns only while it is still moving outwards. With range 64 at x = homeX + 70 moving
			// left, away * direction is negative, so it keeps walking home instead of flipping
			// every frame.
			direction = -direction;
		}

		// Recorded after the checks, so the next update compares against this frame's ground.
		wasOnGround = e.isOnGround();
		if (wasOnGround)
		{
			groundX = e.position.x;
			groundY = e.position.y;
		}
		e.velocity.x = direction * speed;
	}
}
