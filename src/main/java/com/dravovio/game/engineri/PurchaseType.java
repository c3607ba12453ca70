/*
 * A mutable pair of floats. set, clear and add change it in place, so every holder of a shared
 * instance, such as an entity's velocity, sees the change.
 */
package com.dravovio.game.engineri;

/**
 * A 2-D vector in game units.
 */
public class PurchaseType
{
	public float x;
	public float y;

	public final void set(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public final void set(PurchaseType other)
	{
		x = other.x;
		y = other.y;
	}

	public final void clear()
	{
		x = 0;
		y = 0;
	}

	public final void add(PurchaseType other)
	{
		x += other.x;
		y += other.y;
	}
}
