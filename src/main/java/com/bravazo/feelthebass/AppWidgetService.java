/*
 * Plays one of eight short bass clips when a widget button starts this service, choosing the clip
 * by the intent's action. Each start request creates a new MediaPlayer, starts it and asks the
 * service to stop for that request. The player releases itself when its clip ends. The static
 * field points at the newest player and is checked by the completion callbacks.
 */
package com.bravazo.feelthebass;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class AppWidgetService extends Service {



	/**
	 * Static, so it holds only the player created for the most recent tap; each tap replaces the
	 * reference, and it is cleared when that player is released.
	 */
	public static MediaPlayer mp_bass_hit = null;

	public static final String ACTION_WIDGET_BASS_1 = "Bass_1";
	public static final String ACTION_WIDGET_BASS_2 = "Bass_2";
	public static final String ACTION_WIDGET_BASS_3 = "Bass_3";
	public static final String ACTION_WIDGET_BASS_4 = "Bass_4";
	public static final String ACTION_WIDGET_BASS_5 = "Bass_5";
	public static final String ACTION_WIDGET_BASS_6 = "Bass_6";
	public static final String ACTION_WIDGET_BASS_7 = "Bass_7";
	public static final String ACTION_WIDGET_BASS_8 = "Bass_8";

	@Override
	public IBinder onBind(Intent intent) {
		return null;

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		super.onStart(intent, startId);
		playBass(intent);
		// stopSelf(startId) stops the service only when startId is the most recent request, so a
		// tap that arrived in the meantime keeps it running.
		stopSelf(startId);

		// With START_STICKY the system may restart the service with a null intent, which playBass
		// checks for before reading the action.
		return START_STICKY;
	}

	private void playBass(Intent intent) {


		if (intent != null) {

			String action = intent.getAction();

			if (action != null) {

				if (action.equals(ACTION_WIDGET_BASS_1)) {
					mp_bass_hit = MediaPlayer.create(getBaseContext(),
							R.raw.short_bass_hit_27_5);
				} else if (action.equals(ACTION_WIDGET_BASS_2)) {
					mp_bass_hit = MediaPlayer.create(getBaseContext(),
							R.raw.short_bass_hit_31);

				} else if (action.equals(ACTION_WIDGET_BASS_3)) {
					mp_bass_hit = MediaPlayer.create(getBaseContext(),
							R.raw.short_bass_hit_35);
				} else if (action.equals(ACTION_WIDGET_BASS_4)) {
					mp_bass_hit = MediaPlayer.create(getBaseContext(),
							R.raw.short_bass_hit_37);
				} else if (action.equals(ACTION_WIDGET_BASS_5)) {
					mp_bass_hit = MediaPlayer.create(getBaseContext(),
							R.raw.short_bass_hit_41);
				} else if (action.equals(ACTION_WIDGET_BASS_6)) {

					mp_bass_hit = MediaPlayer.create(getBaseContext(),
							R.raw.short_bass_hit_46_5);
				} else if (action.equals(ACTION_WIDGET_BASS_7)) {

					mp_bass_hit = MediaPlayer.create(getBaseContext(),
							R.raw.short_bass_hit_52_5);
				} else if (action.equals(ACTION_WIDGET_BASS_8)) {

					mp_bass_hit = MediaPlayer.create(getBaseContext(),
							R.raw.short_bass_hit_55_5);
				}
			}

			// MediaPlayer.create returns null when the clip can't be opened
			if (mp_bass_hit != null) {
				mp_bass_hit.setLooping(false);
				// Release each player once its hit has played, so taps don't pile up players
				mp_bass_hit.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						// The field is cleared only if it still points at this player. If a second
						// tap replaced it before the first clip ended, the newer player stays
						// referenced while the older one is released.
						if (mp == mp_bass_hit) {
							mp_bass_hit = null;
						}
					}
				});
				mp_bass_hit.start();
			}
		}
		
	}
}
