/*
 * onSurfaceCreated and onSurfaceReady reach the listener back to back, on the caller's thread,
 * with nothing drawn between them.
 */
package com.dravovio.game.engineri.draw;

import android.content.Context;

import com.dravovio.game.engineri.SurfaceListener;

import java.util.List;

/**
 * Stand-in for the OpenGL renderer, which is not rebuilt: it passes the surface lifecycle that
 * GLSurfaceView reports on to the SurfaceListener and keeps the last frame the game loop hands over,
 * drawing nothing.
 */
public class GLRenderer
{
	private final SurfaceListener listener;
	private List<RenderQueue.RenderElement> frame;

	public GLRenderer(Context context, SurfaceListener listener, int width, int height)
	{
		this.listener = listener;
	}

	/** nothing is drawn, so no context is kept */
	public void setContext(Context context)
	{
	}

	public synchronized void setDrawQueue(List<RenderQueue.RenderElement> frame)
	{
		this.frame = frame;
	}

	/** the surface is going away: the kept frame is dropped */
	public synchronized void stopRendering()
	{
		frame = null;
	}

	/** touches are not queued by this stand-in, so there is nothing to flush */
	public void flushInput()
	{
	}

	void surfaceCreated()
	{
		listener.onSurfaceCreated();
		listener.onSurfaceReady();
	}

	void surfaceLost()
	{
		listener.onSurfaceLost();
	}
}
