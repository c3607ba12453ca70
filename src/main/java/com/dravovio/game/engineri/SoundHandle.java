/*
 * Wraps the id that SoundPool returned on loading; only this package can create a handle or read
 * the id.
 */
package com.dravovio.game.engineri;

/**
 * A sound loaded into the SoundSystem.
 */
public class SoundHandle
{
	final int soundId;

	SoundHandle(int soundId)
	{
		this.soundId = soundId;
	}
}
