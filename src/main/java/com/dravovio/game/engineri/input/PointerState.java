/*
 * Tracks one held pointer; x and previousX change only on a press while inactive, while y and
 * pressed follow every call.
 */
package com.dravovio.game.engineri.input;

public class PointerState
{

	private boolean active;
	private float x;
	private float y;
	private float previousX;
	private float releaseTime;
	boolean pressed;

	public void release(float now)
	{			
		// Repeated releases keep the first release time.
		if (active)  releaseTime = now;
		
		active = false;
	}

	public void press(float x, float y, boolean pressed)
	{
		if (!active)
		{
			active = true;
			previousX = this.x;
			this.x = x;
		}
		this.pressed = pressed;
		this.y = y;
	}

	public final boolean isActive()
	{
		return active;
	}

	public final float getX()
	{
		return x;
	}

	public final float getY()
	{
		if (active) return y;
		return 0;
	}

}
