/*
 * Base of the game's activities. It requests sensor landscape orientation on systems newer than
 * Froyo and keeps one looping background track playing through the MediaPlayer held in
 * MusicHolder.instance. The static currentTrack is shared by every subclass, so moving between
 * screens that ask for the same track does not restart it. In onResume, when playOnResume is true,
 * the background track plays if the "music" preference is on, and music stops if it is off.
 */
package com.dravovio.game.knight;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;

import com.dravovio.game.engineri.MusicHolder;
import com.dravovio.game.resources.Sounds;

import java.io.IOException;

public class BaseActivity extends Activity {
  /**
   * Resource id of the track last started, or -1 when none is playing.
   */
  private static int currentTrack = -1;
  protected boolean playOnResume = true;

  void stopMusic() {
    if (MusicHolder.instance != null && MusicHolder.instance.player != null) {
      MusicHolder.instance.player.stop();
    }
    // Clearing the id lets the next playMusic call start a track, even the same one.
    currentTrack = -1;
  }

  /**
   * A request for the track already playing returns at
   * once.
   */
  void playMusic(int resourceId) {
    if (currentTrack == resourceId) {
      return;
    }
    
    MediaPlayer mediaPlayer;

    // Unlike stopMusic, this reads MusicHolder.instance without a null check, so the holder must
    // already exist.
    if (MusicHolder.instance.player != null) {
      mediaPlayer = MusicHolder.instance.player;
    } else {
      mediaPlayer = new MediaPlayer();
      MusicHolder.instance.player = mediaPlayer;
    }

    // Stops any current track before reset and setDataSource load the new one.
    stopMusic();
    currentTrack = resourceId;

    // reset returns the player to its idle state, where setDataSource is accepted.
    mediaPlayer.reset();
    mediaPlayer.setLooping(true);
    AssetFileDescriptor afd = getResources().openRawResourceFd(resourceId);

    // Errors here are only printed, and the method still goes on to prepare and start.
    try {
      mediaPlayer.setDataSource(afd.getFileDescriptor(),
          afd.getStartOffset(), afd.getDeclaredLength());
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    try {
      // The descriptor is closed once setDataSource has been given its file, offset and length.
      afd.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // prepare has to run before start after a new data source is set.
    if (!MusicHolder.instance.player.isPlaying()) {
      try {
        MusicHolder.instance.player.prepare();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
      MusicHolder.instance.player.start();
    }
  }

  void playMusicIfEnabled(int resourceId) {
    SharedPreferences preferences =
        getSharedPreferences("KnightPrefs", MODE_PRIVATE);
    // Music stays off until the "music" preference has been set to true.
    boolean isMusicEnabled = preferences.getBoolean("music", false);

    if (isMusicEnabled) {
      playMusic(resourceId);
    } else {
      stopMusic();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Build.VERSION.SDK is a string and is parsed here. FROYO is API 8, so sensor landscape is
    // requested on API 9 and later.
    if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.FROYO) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
  }

	@Override
	protected void onResume() {
		super.onResume();
		// Subclasses can set playOnResume to false to keep onResume from touching the music.
		if (playOnResume) {
			playMusicIfEnabled(Sounds.snd_backgrond);
		}
	}  
}
