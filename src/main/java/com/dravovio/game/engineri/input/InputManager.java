/*
 * Turns raw pointer presses into game input. TouchDispatcher calls pressPointer and
 * releasePointer, which store positions in five pointer slots by pointer id. On each update the
 * pressed slots inside the jump and movement rects, set through setJumpRect and setMovementRect,
 * become the jump state and an action slot. The action slot carries a left, right or neutral
 * direction word, and game code reads both through the getters.
 */
package com.dravovio.game.engineri.input;

import android.graphics.Rect;

import com.dravovio.game.engineri.GameClock;
import com.dravovio.game.engineri.GameComponent;

public class InputManager implements GameComponent
{
	private PointerState movementState = new PointerState();		
	private PointerState jumpState = new PointerState();
		
	private PointerSlot actionState = new PointerSlot();
	private PointerSlots slots = new PointerSlots();
	private GameClock clock;
	
	
	PointerState pointerState = new PointerState();
	Rect movementRect = new Rect();
	Rect jumpRect = new Rect();

	static final int WordLeft = -2;
	static final int WordRight = 2;
	final static int moveSectors = 11;
	
	// direction for each horizontal sector of the movement area; the middle sector is neutral
	static int[] slotDirections = new int[] 
	{
		WordLeft, WordLeft, WordLeft, WordLeft, WordLeft, 
		0,
		WordRight, WordRight, WordRight, WordRight, WordRight
	};
	
	int slotCount = slotDirections.length;	
	
	public InputManager(GameClock clock)
	{
		this.clock = clock;
		reset();
	}

	@Override
	public void reset() 
	{
		slots.releaseAll(0);
		jumpState.release(0);
		movementState.release(0);
		actionState.reset(0);
	}

	@Override
	public void update(float timeDelta, Object arg) 
	{
		// findSlot returns only a pressed slot.
		PointerSlot jumpSlot = slots.findSlot(jumpRect);
		
		float now = clock.getTime();
		
		if (null != jumpSlot)
		{
			// The jump state's x holds the slot's press time and y holds 1; press takes x only
			// while the state is inactive, so x keeps the first press time while held.
			jumpState.press(jumpSlot.getPressTime(), 1, jumpSlot.secondary);
		}
		else
		{
			jumpState.release(now);
		}		
		
		if (pointerState.isActive())
		{
			movementState.press(pointerState.getX(), pointerState.getY(), pointerState.pressed);
		}
		else
		{
			movementState.release(now);
		}	
		
		PointerSlot slot = slots.findSlot(movementRect);
		if (null != slot)
		{
			int offset = 0;
			float width = movementRect.width();
			// For example, a width of 330 gives sectors of 30, and x 95 gives index 3, a left
			// sector; x 160 gives index 5, the neutral sector.
			float sector = width / moveSectors; 
			float slotX = slot.getX() - offset;
			int index = (int) ( slotX / sector);
			// A slot can lie past the eleventh sector when the rect does not start at x 0: left
			// 100, width 330 and x 420 give index 14, which is skipped.
			if (index < slotCount)
			{
				int word = slotDirections[index];
									             
				// x carries the direction word, and the press time is refreshed to now on every
				// update.
				actionState.set(now, word, 0, slot.secondary);
			}
		}
		else
		{
			actionState.reset(now);
		}
		
	}


	public void releasePointer(int id, float x, float y) 
	{
		slots.release(id, clock.getTime());
	}


	public void pressPointer(int id, float x, float y, boolean secondary) 
	{		
		slots.press(id, clock.getTime(), x, y, secondary);
	}

	public void setMovementRect(Rect movementRect) 
	{
		this.movementRect.set(movementRect);
	}

	public final PointerSlot getActionState()
	{
		return actionState;
	}
	
	public void setJumpRect(Rect rect) 
	{
		this.jumpRect.set(rect);
	}

	public final PointerState getJumpState()
	{
		return jumpState;
	}
}
