/*
 * Keeps one process-wide volatile flag, so a switch made on any thread is seen by the game thread.
 * log writes to the Android debug log only while the flag is on.
 */
package com.dravovio.game.engineri;

import android.util.Log;

/**
 * Debug output and debug drawing switch ("enableDebug" in the preferences).
 */
public class DebugLog
{
	private static volatile boolean enabled = false;

	public static void setEnabled(boolean enable)
	{
		enabled = enable;
	}

	public static boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Logs only while enabled.
	 */
	public static void log(String tag, String message)
	{
		if (enabled)
		{
			Log.d(tag, message);
		}
	}
}
