package com.bravazo.feelthebass;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays the twelve bass-hit pads from one SoundPool, once per touch or, in looping mode, on and
 * on until the next pad.
 */
public class PlayBass {

	// Pad clips, pad 1 first
	static final int[] BASS_HITS = { R.raw.short_bass_hit_23,
			R.raw.short_bass_hit_26, R.raw.short_bass_hit_27_5,
			R.raw.short_bass_hit_31, R.raw.short_bass_hit_35,
			R.raw.short_bass_hit_37, R.raw.short_bass_hit_41,
			R.raw.short_bass_hit_46_5, R.raw.short_bass_hit_52_5,
			R.raw.short_bass_hit_55_5, R.raw.short_bass_hit_59,
			R.raw.short_bass_hit_63 };

	/**
	 * Set by Settings.setBassVolume; every hit plays at it.
	 */
	public static float volume = 1.0f;

	/**
	 * Null before initSounds and after releaseBassSound; playSound needs a pool.
	 */
	SoundPool mSoundPool = null;
	/**
	 * Parallel to BASS_HITS: soundIds[i] is the pool's id for clip i.
	 */
	int[] soundIds = new int[BASS_HITS.length];
	// 0 plays a hit once, -1 loops it
	int loop = 0;
	/**
	 * Stream of the latest play, kept so a looping hit can be stopped by the next pad.
	 */
	int streamId = 0;

	/**
	 * Mode 1 is looping bass, mode 0 one-shot bass.
	 */
	public void initSounds(Context context, int mode) {

		// Any mode other than 1 gives one-shot hits.
		loop = (mode == 1) ? -1 : 0;
		// Twelve streams, one per pad.
		mSoundPool = new SoundPool(BASS_HITS.length, AudioManager.STREAM_MUSIC, 0);

		for (int i = 0; i < BASS_HITS.length; i++) {
			// SoundPool loads asynchronously, so a pad touched before its clip has loaded may play
			// nothing.
			soundIds[i] = mSoundPool.load(context, BASS_HITS[i], 1);
		}
	}

	/**
	 * Plays pad n (1 to 12). A looping bass replaces the one before it, so only one loops at a
	 * time.
	 */
	public void playSound(int n) {

		// One-shot hits may overlap; only a loop is cut off.
		if (loop != 0) {
			mSoundPool.stop(streamId);
		}
		// n - 1 maps pad 1 to index 0. An n outside 1 to 12 throws ArrayIndexOutOfBoundsException.
		streamId = mSoundPool.play(soundIds[n - 1], volume, volume, 1, loop, 1.0f);
	}

	/**
	 * Stops every sound; safe to call when no pool has been made yet.
	 */
	public void releaseBassSound() {

		if (mSoundPool != null) {
			mSoundPool.release();
			// After release, initSounds must run again before playSound.
			mSoundPool = null;
		}
	}
}
