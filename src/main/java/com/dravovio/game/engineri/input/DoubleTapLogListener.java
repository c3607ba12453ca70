/*
 * Logs a verbose line on a double tap and on each event within it, changing no state; returning
 * false leaves events unconsumed.
 */
package com.dravovio.game.engineri.input;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapLogListener extends GestureDetector.SimpleOnGestureListener
{

	final TouchListenArea area;

	DoubleTapLogListener(TouchListenArea area)
	{
		this.area = area;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		Log.v("onDoubleTap", "dblclick");
		return false;
	}
	
	@Override
	public boolean onDoubleTapEvent(MotionEvent e)
	{
		Log.v("onDoubleTapEvent", "dblclick");
		return false;
	}
	
}
