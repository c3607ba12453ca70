/*
 * Keeps five pointer slots indexed by pointer id, which are pressed, released and searched by
 * rect.
 */
package com.dravovio.game.engineri.input;

import android.graphics.Rect;

public class PointerSlots
{

	private PointerSlot[] slots;
	private int slotCount = 5;
	
	public PointerSlots()
	{
		slots = new PointerSlot[slotCount];
		for (int i=0; i<slotCount; ++i)
		{
			slots[i] = new PointerSlot();
		}
	}

	/**
	 * Checks the pressed slots against their last stored position; the lowest index wins.
	 */
	public PointerSlot findSlot(Rect rect)
	{
		for (int i=0; i<slotCount; ++i)
		{
			PointerSlot slot = slots[i];
			// Rect.contains excludes the right and bottom edges, and positions are truncated to
			// int first.
			if (slot.isActive() && rect.contains((int)slot.getX(), (int) slot.getY()))
			{
				return slot;
			}
		}
		
		return null;
	}

	public final void releaseAll(float now)
	{
		for (PointerSlot slot  :  slots)
		{
			slot.reset(now);
		}
	}

	public final void release(int id, float now)
	{
		// Ids of 5 or more are ignored, so a sixth simultaneous pointer never reaches a slot; a
		// negative id throws on the array access.
		if (id < slotCount)
		{		
			PointerSlot slot = slots[id];
			slot.reset(now);
		}
	}

	public final void press(int id, float now, float x, float y, boolean secondary)
	{
		assert(id >= 0 && id < slotCount);
		
		if (id < slotCount)
		{
			PointerSlot slot = slots[id];
			slot.set(now, x, y, secondary);
		} 
	}

}
