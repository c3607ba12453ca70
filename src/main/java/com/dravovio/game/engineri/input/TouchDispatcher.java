/*
 * Feeds each MotionEvent to InputManager, pressing or releasing one slot per pointer id and
 * tagging presses with whether the event is part of a double tap.
 */
package com.dravovio.game.engineri.input;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TouchDispatcher 
{

	private GestureDetector gestures;
	boolean doubleTapped;
	InputManager inputManager;

	public TouchDispatcher(InputManager inputManager)
	{
		this.inputManager = inputManager;
		gestures = new GestureDetector(new DoubleTapFlagListener(this));		
	}

	public void dispatch(MotionEvent ev)
	{
		doubleTapped = false;
		// The detector runs first so its listener can set doubleTapped before the pointer loop
		// reads it.
		gestures.onTouchEvent(ev);
	
		int count = ev.getPointerCount();
		
		for (int i=0; i<count ; i++)
		{
			// The action is the same for every pointer, so on ACTION_POINTER_UP only the pointer at
			// the action index is released.
			int event = ev.getAction() & MotionEvent.ACTION_MASK;
			
			int id = ev.getPointerId(i);
			// && binds tighter than ||, so up and cancel release every pointer.
			if (event == MotionEvent.ACTION_POINTER_UP && i == ev.getActionIndex() || event == MotionEvent.ACTION_UP || event == MotionEvent.ACTION_CANCEL)
			{
				inputManager. releasePointer(id, ev.getX(i), ev.getY(i));
			}	
			else
			{
				inputManager. pressPointer(id, ev.getX(i), ev.getY(i), doubleTapped);
			}			
		}
	}
}
