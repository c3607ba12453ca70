/*
 * Loads sounds into a SoundPool limited to eight streams and records the ids of started streams so
 * stopAll can stop them. play and stopAll are synchronized on the instance, so the stream list
 * stays consistent across threads.
 */
package com.dravovio.game.engineri;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.ArrayList;

/**
 * Short game sounds through a SoundPool; plays only while sound is enabled.
 */
public class SoundSystem extends EngineObject
{
	private static final int MAX_STREAMS = 8;

	private final SoundPool soundPool;
	private final ArrayList<Integer> streams = new ArrayList<Integer>();
	private volatile boolean soundEnabled = false;

	public SoundSystem()
	{
		soundPool = new SoundPool.Builder()
				.setMaxStreams(MAX_STREAMS)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
				.build();
	}

	public SoundHandle load(int resId)
	{
		// Requires registry.screenInfo and its context to be set before any load.
		return new SoundHandle(soundPool.load(registry.screenInfo.context, resId, 1));
	}

	public void play(SoundHandle sound, boolean loop, int priority)
	{
		play(sound, loop, priority, 1.0f, 1.0f);
	}

	/**
	 * @param rate playback rate, 0.5 to 2
	 */
	public synchronized void play(SoundHandle sound, boolean loop, int priority, float volume, float rate)
	{
		if (soundEnabled && sound != null)
		{
			// A loop value of -1 repeats until stopped and 0 plays once. A stream id of 0 means
			// the pool did not start the sound, so nothing is recorded.
			int stream = soundPool.play(sound.soundId, volume, volume, priority, loop ? -1 : 0, rate);
			if (stream != 0)
			{
				if (streams.size() >= MAX_STREAMS)
				{
					// Keeps at most eight ids by dropping the oldest.
					streams.remove(0);
				}
				streams.add(stream);
			}
		}
	}

	public synchronized void stopAll()
	{
		for (int stream : streams)
		{
			soundPool.stop(stream);
		}
		streams.clear();
	}

	public void setSoundEnabled(boolean enabled)
	{
		soundEnabled = enabled;
		if (!enabled)
		{
			stopAll();
		}
	}
}
