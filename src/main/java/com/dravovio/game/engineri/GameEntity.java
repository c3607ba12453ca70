/*
 * Holds an entity's physical state, combat values, flags and a phase-sorted list of Behaviour
 * components. update advances the entity's timer and runs each component with the entity as
 * parent. A BodyComponent therefore reads the ground flag as the previous move left it. reset
 * clears the fields but keeps the components and resets them, so a pooled entity is reused with
 * the same behaviours; removeAll drops the components instead.
 */
package com.dravovio.game.engineri;

import com.dravovio.game.engineri.pool.PooledItem;

import java.util.ArrayList;

/**
 * An object of the level: a box with its bottom-left corner at position, moved by its
 * BodyComponent and driven by its other components.
 */
public class GameEntity implements GameComponent, PooledItem
{
	public PurchaseType position = new PurchaseType();
	public PurchaseType velocity = new PurchaseType();
	public PurchaseType acceleration = new PurchaseType();
	public float width;
	public float height;
	public int health;
	public int maxHealth;
	public boolean hitLocked;
	public HitType contact = HitType.NONE;
	public ArrayList<CodeHolder> events = new ArrayList<CodeHolder>();
	public TypeCodeHolder type;
	/** the 4th column of the level line that placed it */
	public int tag;
	/** others stand on it and are stopped by it */
	public boolean solid;
	public boolean collidesWithTiles;
	/** 0 neutral, 1 player, 2 enemy */
	public int team;

	/**
	 * Stays INVALID until a behaviour sets an action.
	 */
	private EntityAction action = EntityAction.INVALID;
	private float timer;
	private boolean onGround;
	private boolean blockedLeft;
	private boolean blockedRight;
	private boolean jumpBlocked;

	/**
	 * Sorted by phase at insertion time; controller caches the first BodyComponent added.
	 */
	private final ArrayList<Behaviour> components = new ArrayList<Behaviour>();
	private BodyComponent controller;

	public PurchaseType getPosition()
	{
		return position;
	}

	public PurchaseType getVelocity()
	{
		return velocity;
	}

	public PurchaseType getAcceleration()
	{
		return acceleration;
	}

	public float getCenterX()
	{
		return position.x + width / 2;
	}

	public EntityAction getAction()
	{
		return action;
	}

	public void setAction(EntityAction action)
	{
		this.action = action;
	}

	/**
	 * Seconds since the timer was last set; advanced by update.
	 */
	public float getTimer()
	{
		return timer;
	}

	public void setTimer(float timer)
	{
		this.timer = timer;
	}

	public boolean isOnGround()
	{
		return onGround;
	}

	public void setOnGround(boolean onGround)
	{
		this.onGround = onGround;
	}

	public boolean isBlockedLeft()
	{
		return blockedLeft;
	}

	public void setBlockedLeft(boolean blocked)
	{
		blockedLeft = blocked;
	}

	public boolean isBlockedRight()
	{
		return blockedRight;
	}

	public void setBlockedRight(boolean blocked)
	{
		blockedRight = blocked;
	}

	/**
	 * A ceiling right above the head.
	 */
	public boolean isJumpBlocked()
	{
		return jumpBlocked;
	}

	public void setJumpBlocked(boolean blocked)
	{
		jumpBlocked = blocked;
	}

	/**
	 * Keeps the components sorted by phase; equal phases run in the order they were added.
	 */
	public void add(Behaviour component)
	{
		int i = components.size();
		// Walks back only past components with a higher phase, so a new component lands after all
		// components of equal phase. For example, adding a THINK component (0) to [THINK, PHYSICS,
		// DRAW] inserts it at index 1.
		while (i > 0 && components.get(i - 1).getPhase() > component.getPhase())
		{
			i--;
		}
		components.add(i, component);
		// Only the first BodyComponent becomes the controller; later ones still run, but
		// getController does not return them.
		if (controller == null && component instanceof BodyComponent)
		{
			controller = (BodyComponent) component;
		}
	}

	public Behaviour getComponent(Class type)
	{
		// Returns the first component in phase order that is an instance of the class, so a
		// subclass matches a request for its base class; returns null when nothing matches.
		for (Behaviour component : components)
		{
			if (type.isInstance(component))
			{
				return component;
			}
		}
		return null;
	}

	public BodyComponent getController()
	{
		return controller;
	}

	public void removeAll()
	{
		components.clear();
		controller = null;
	}

	/**
	 * Clears the state for reuse and resets the components it keeps.
	 */
	@Override
	public void reset()
	{
		position.clear();
		velocity.clear();
		acceleration.clear();
		width = 0;
		height = 0;
		health = 0;
		maxHealth = 0;
		hitLocked = false;
		contact = HitType.NONE;
		events.clear();
		type = null;
		tag = 0;
		solid = false;
		collidesWithTiles = false;
		team = 0;
		action = EntityAction.INVALID;
		timer = 0;
		onGround = false;
		blockedLeft = false;
		blockedRight = false;
		jumpBlocked = false;
		// Components stay attached and are each reset, so a BodyComponent drops its pending
		// command and its frozen flag.
		for (Behaviour component : components)
		{
			component.reset();
		}
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		timer += timeDelta;
		// The size is read on every pass, so a component added during update also runs this frame
		// if it lands after the current index.
		for (int i = 0; i < components.size(); i++)
		{
			components.get(i).update(timeDelta, this);
		}
	}
}
