package com.dravovio.game.engineri.input;

/**
 * One pointer's last press position, press time and double-tap flag.
 */
public class PointerSlot
{

	private boolean active = false;
	float x;
	float y;
	boolean secondary;
	private float pressTime = 0;
	
	/**
	 * Only the active flag is cleared; position, flag and press time stay, but findSlot no longer
	 * matches this slot.
	 */
	public final void reset(float now)
	{
		active = false;
	}
	
	public final void set(float now, float x, float y, boolean secondary)
	{		
		active = true;
		pressTime = now;
		
		this.x = x;
		this.y = y;
		this.secondary = secondary; 
	}

	public boolean isActive()
	{
		return active;
	}

	public final float getX()
	{
		return x;
	}

	public final float getY()
	{	
		return y;
	}

	public final float getPressTime()
	{
		return pressTime;
	}

}
