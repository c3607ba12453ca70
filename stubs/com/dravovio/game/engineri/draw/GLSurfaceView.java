/*
 * Three flags decide whether the surface exists: attached, not paused, and a renderer set.
 * updateSurface reports only changes, so repeated onResume or onPause calls send no duplicate
 * created or lost events.
 */
package com.dravovio.game.engineri.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the GL surface view, which is not rebuilt: a plain View of the gameplay layout. Its
 * surface exists while it is attached to a window and not paused; it reports that to the renderer
 * (onSurfaceCreated and onSurfaceReady, then onSurfaceLost) and uploads nothing.
 */
public class GLSurfaceView extends View
{
	private GLRenderer renderer;
	private boolean attached;
	private boolean paused;
	private boolean surface;

	public GLSurfaceView(Context context)
	{
		super(context);
	}

	public GLSurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setEGLConfigChooser(boolean needDepth)
	{
	}

	public void setRenderer(GLRenderer renderer)
	{
		this.renderer = renderer;
		updateSurface();
	}

	public void setSafeMode(boolean safeMode)
	{
	}

	public void onPause()
	{
		paused = true;
		updateSurface();
	}

	public void onResume()
	{
		paused = false;
		updateSurface();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		attached = true;
		updateSurface();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		attached = false;
		updateSurface();
		super.onDetachedFromWindow();
	}

	/** nothing is uploaded: there is no GL surface */
	public void loadTextures(TextureLibrary library)
	{
	}

	public void loadBuffers(BufferLibrary library)
	{
	}

	public void unloadTextures(TextureLibrary library)
	{
	}

	public void unloadBuffers(BufferLibrary library)
	{
	}

	private void updateSurface()
	{
		boolean exists = attached && !paused && renderer != null;
		if (exists != surface)
		{
			surface = exists;
			if (exists)
			{
				renderer.surfaceCreated();
			}
			else
			{
				renderer.surfaceLost();
			}
		}
	}
}
