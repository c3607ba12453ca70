/*
 * Raises the owning dispatcher's doubleTapped flag on a double tap or any event within it;
 * returning false leaves each event unconsumed.
 */
package com.dravovio.game.engineri.input;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapFlagListener extends GestureDetector.SimpleOnGestureListener
{

	final TouchDispatcher owner;
	
	DoubleTapFlagListener(TouchDispatcher owner)
	{
		this.owner = owner;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) 
	{
		owner.doubleTapped = true;
		return false;
	}
	
	@Override
	public boolean onDoubleTapEvent(MotionEvent e) 
	{
		owner.doubleTapped = true;
		return false;
	}
	
}
