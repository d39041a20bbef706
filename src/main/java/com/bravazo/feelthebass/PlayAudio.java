package com.bravazo.feelthebass;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the music loops. There is one player for the app, so one loop sounds at a time and the
 * static stopMusic can reach it.
 */
public class PlayAudio {

	public boolean auto_bass_file = false;
	public boolean non_bass_file = false;

	/**
	 * Set by Settings.setMusicVolume; the next loop plays at it.
	 */
	public static float volume = 1.0f;

	/**
	 * Static, so stopMusic and every PlayAudio share this player. Null means no loop is ready or
	 * playing.
	 */
	static MediaPlayer mMediaPlayer = null;

	/**
	 * Readies the player for a loop without starting it; a loop already playing is left alone.
	 */
	public void initMusic(Context context, int resId) {

		// A player that already exists is kept, so resId is ignored until the player is stopped.
		if (mMediaPlayer == null) {
			mMediaPlayer = MediaPlayer.create(context, resId);
		}
	}

	/**
	 * Follows the music button that ImageSwapper has just swapped: switched on, the loop plays in
	 * place of any other; switched off, the music stops.
	 */
	public void playMusic(Context context, int resId) {

		// Releases the old player before the reference is replaced. Otherwise it would go on
		// sounding with nothing left to stop it.
		stopMusic(context);

		// Zero means no music button is on, so the music stays stopped.
		if (ImageSwapper.currently_pressed != 0) {
			mMediaPlayer = MediaPlayer.create(context, resId);
			// MediaPlayer.create returns null when the loop can't be opened
			if (mMediaPlayer != null) {
				mMediaPlayer.setLooping(true);
				mMediaPlayer.setVolume(volume, volume);
				mMediaPlayer.start();
			}
		}
	}

	public static void stopMusic(Context context) {

		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			// Cleared so a second call does nothing.
			mMediaPlayer = null;
		}
	}
}
