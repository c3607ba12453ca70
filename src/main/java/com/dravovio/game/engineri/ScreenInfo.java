/*
 * Plain public fields shared through the registry; SoundSystem takes its context from here to load
 * sounds.
 */
package com.dravovio.game.engineri;

import android.content.Context;

/**
 * Sizes of the game and the render target, their scale and the context the game runs in.
 */
public class ScreenInfo
{
	public int gameWidth;
	public int gameHeight;
	public int renderWidth;
	public int renderHeight;
	public float scaleX;
	public float scaleY;
	public Context context;
}
