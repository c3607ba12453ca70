/*
 * Posts each event to the main looper, so listeners run on the UI thread after dispatch has
 * returned.
 */
package com.dravovio.game.engineri;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands engine events from the game thread to the result listener on the main thread.
 */
public class EventDispatcher extends EngineObject
{
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * @param unused kept for the callers' signature
	 */
	public void dispatch(final EngineEvent event, final int index, boolean unused)
	{
		// The listener is read once, at dispatch time. If it is null the event is dropped; if it
		// changes before the post runs, the old listener still receives the event.
		final ResultListener listener = registry.resultListener;
		if (listener != null)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onEvent(event, index);
				}
			});
		}
	}
}
