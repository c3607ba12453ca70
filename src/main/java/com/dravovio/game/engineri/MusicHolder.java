/*
 * A single static holder whose player field any screen can read or replace.
 */
package com.dravovio.game.engineri;

import android.media.MediaPlayer;

/**
 * Holds the one background music player that every screen shares.
 */
public class MusicHolder {
	public static MusicHolder instance = new MusicHolder();

	public MediaPlayer player;
}
