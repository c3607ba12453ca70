/*
 * Advances one entity each physics step. Queued commands are added once, acceleration and gravity
 * are integrated over the frame time, and ground friction pulls horizontal speed toward zero. The
 * collision system then moves the entity. When the entity ignores tiles or no collision system is
 * registered, the position is simply stepped by velocity.
 */
package com.dravovio.game.engineri;

import com.dravovio.game.engineri.collision.CollisionSystem;

/**
 * Moves its entity: commands and acceleration change the velocity, gravity pulls it down, ground
 * friction slows it, and the collision system moves it against the tiles and solid entities,
 * setting the ground and blocked flags.
 */
public class BodyComponent extends Behaviour
{
	/** units/s^2, negative pulls down; 0 for floating objects */
	public float gravity = -600.0f;
	/** units/s^2 of horizontal slow-down while on the ground */
	public float friction = 1000.0f;

	/**
	 * Sum of all commands applied since the last step; it is cleared on every update, so a command
	 * lasts one frame.
	 */
	private final PurchaseType command = new PurchaseType();
	private boolean frozen;

	public BodyComponent()
	{
		setPhase(ComponentPhase.PHYSICS.ordinal());
	}

	/**
	 * Adds the command to the velocity in this frame's physics step.
	 */
	public void applyCommand(PurchaseType move)
	{
		command.add(move);
	}

	/**
	 * A frozen body does not move at all.
	 */
	public void setFrozen(boolean frozen)
	{
		this.frozen = frozen;
	}

	@Override
	public void reset()
	{
		command.clear();
		frozen = false;
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		GameEntity entity = (GameEntity) parent;
		if (frozen)
		{
			// Commands queued while frozen are dropped, not kept for a later frame.
			command.clear();
			return;
		}

		PurchaseType v = entity.velocity;
		v.add(command);
		command.clear();
		v.x += entity.acceleration.x * timeDelta;
		v.y += (entity.acceleration.y + gravity) * timeDelta;

		if (entity.isOnGround() && friction > 0)
		{
			float slow = friction * timeDelta;
			// Friction never reverses the direction of travel. With friction 1000 and dt 0.016 the
			// slow-down is 16, so vx 10 becomes 0 and vx -40 becomes -24.
			v.x = Math.abs(v.x) <= slow ? 0 : v.x - slow * Math.signum(v.x);
		}

		CollisionSystem collision = registry.collisionSystem;
		if (entity.collidesWithTiles && collision != null)
		{
			// a moving solid carries what stands on it along x
			GameEntity support = entity.isOnGround() ? collision.findSupport(entity) : null;
			float carry = support != null ? support.velocity.x * timeDelta : 0;
			collision.move(entity, v.x * timeDelta + carry, v.y * timeDelta);
		}
		else
		{
			entity.position.x += v.x * timeDelta;
			entity.position.y += v.y * timeDelta;
		}
	}
}
