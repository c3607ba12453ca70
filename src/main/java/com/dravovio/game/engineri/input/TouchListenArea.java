/*
 * A frame layout that reports its geometry to one observer and logs double taps through its own
 * gesture detector. Each size change notifies the observer. A measure pass notifies it only when
 * the width or height spec differs from the last one seen while an observer was set, and passes
 * before setObserver are not recorded.
 */
package com.dravovio.game.engineri.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchListenArea extends FrameLayout
{

	private int lastWidthSpec = 0;
	private int lastHeightSpec = 0;
	private TouchAreaObserver observer;
	private GestureDetector gestureDetector;
	
	public void setObserver(TouchAreaObserver observer) 
	{
		this.observer = observer;
	}
	
	
	public TouchListenArea(Context context) 
	{
		super(context);
		init();
	}

	public TouchListenArea(Context context, AttributeSet attrs, int type)
	{
		super(context, attrs, type);
		init();
	}

	public TouchListenArea(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init();
	}
	
	private void init()
	{
		gestureDetector = new GestureDetector(new DoubleTapLogListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// notify the observer only when the measure specs actually change
		if (null != observer)
		{
			if (lastWidthSpec != widthMeasureSpec || lastHeightSpec != heightMeasureSpec)
			{
				lastWidthSpec = widthMeasureSpec;
				lastHeightSpec = heightMeasureSpec;
				observer.onAreaChanged(this);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (null != observer)
		{
			observer.onAreaChanged(this);
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Events go only to the logging detector, and its result is what the view returns as
		// handled.
		return gestureDetector.onTouchEvent(ev);
	}
	
	
	
}
