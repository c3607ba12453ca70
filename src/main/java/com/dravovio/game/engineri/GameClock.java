/*
 * Sums frame deltas into game time and measures real time with System.nanoTime; both fields are
 * volatile so other threads can read them.
 */
package com.dravovio.game.engineri;

/**
 * Game time advances only with the frames the loop runs (not while paused); real time is the wall
 * clock since the last reset. Both in seconds.
 */
public class GameClock implements GameComponent
{
	private volatile float gameTime;
	private volatile long resetNanos = System.nanoTime();

	public float getTime()
	{
		return gameTime;
	}

	public float getRealTime()
	{
		// Converts nanoseconds to seconds: 1.5e9 ns since reset gives 1.5.
		return (System.nanoTime() - resetNanos) / 1000000000.0f;
	}

	@Override
	public void reset()
	{
		gameTime = 0;
		resetNanos = System.nanoTime();
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		gameTime += timeDelta;
	}
}
