/*
 * Runs on its own thread and paces frames to about 1/60 s by sleeping for the rest of each frame.
 * It then advances the clock, updates the root and swaps the render queue. pause takes effect at
 * the start of the next pass; resume and stop wake the waiting thread through the shared lock.
 */
package com.dravovio.game.engineri;

import com.dravovio.game.engineri.draw.GLRenderer;

/**
 * The game thread's body: about 60 frames a second, each advancing the clock, updating the root and
 * handing the collected frame to the renderer. Waits while paused; ends after stop.
 */
public class GameLoop extends EngineObject implements Runnable
{
	/**
	 * 16,666,666 ns per frame after integer division.
	 */
	private static final long FRAME_NANOS = 1000000000L / 60;
	private static final float MAX_DELTA = 0.1f;

	private final GLRenderer renderer;
	private final Object lock = new Object();
	private GameComponent root;
	private volatile boolean running = true;
	private volatile boolean paused = false;

	public GameLoop(GLRenderer renderer)
	{
		this.renderer = renderer;
	}

	public void setRoot(GameComponent root)
	{
		this.root = root;
	}

	@Override
	public void run()
	{
		long last = System.nanoTime();

		while (running)
		{
			if (paused)
			{
				synchronized (lock)
				{
					while (paused && running)
					{
						try
						{
							lock.wait();
						}
						catch (InterruptedException e)
						{
							// An interrupt ends the loop, just as stop does.
							running = false;
						}
					}
				}
				// time spent paused does not count as a frame
				last = System.nanoTime();
				continue;
			}

			long now = System.nanoTime();
			long elapsed = now - last;
			if (elapsed < FRAME_NANOS)
			{
				try
				{
					// Splits the remaining time into whole milliseconds and leftover nanoseconds:
					// 6,666,666 ns left becomes 6 ms plus 666,666 ns.
					Thread.sleep((FRAME_NANOS - elapsed) / 1000000L, (int) ((FRAME_NANOS - elapsed) % 1000000L));
				}
				catch (InterruptedException e)
				{
					running = false;
				}
				now = System.nanoTime();
				elapsed = now - last;
			}
			last = now;

			// A long stall is capped at 0.1 s, so a 0.5 s gap still advances the clock and physics
			// by only 0.1 s in one step.
			float dt = Math.min(elapsed / 1000000000.0f, MAX_DELTA);

			if (registry.gameClock != null)
			{
				registry.gameClock.update(dt, null);
			}
			if (root != null)
			{
				root.update(dt, null);
			}
			if (registry.renderQueue != null)
			{
				registry.renderQueue.swap(renderer);
			}
		}
		// armed again for the next thread; a stop that came before this one started still ends it
		running = true;
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		synchronized (lock)
		{
			paused = false;
			lock.notifyAll();
		}
	}

	public void stop()
	{
		synchronized (lock)
		{
			running = false;
			lock.notifyAll();
		}
	}

	public boolean isPaused()
	{
		return paused;
	}
}
