package com.bravazo.feelthebass;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Settings screen, and the getters the rest of the app reads them through. Everything lives in
 * the default SharedPreferences, where Audio writes "looping_bass" too.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys read below must match this resource's keys, or the getters only ever see their
		// defaults.
		addPreferencesFromResource(R.xml.settings);
	}

	static SharedPreferences getPrefs(Context context) {
		// The same store the settings screen writes, so each getter sees the latest change.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getLoopingBass(Context context) {
		return getPrefs(context).getBoolean("looping_bass", false);
	}

	public static boolean getAutoBass(Context context) {
		return getPrefs(context).getBoolean("auto_bass", false);
	}

	// On until the user turns it off
	public static boolean getWarningScreen(Context context) {
		return getPrefs(context).getBoolean("warning_screen", true);
	}

	public static void setBassVolume(Context context) {
		// Stored as a string, so "0.5" gives 0.5f and a non-number throws NumberFormatException.
		// The value is copied, so later changes need this call again.
		PlayBass.volume = Float.parseFloat(getPrefs(context).getString("bass_volume", "1.0"));
	}

	public static void setMusicVolume(Context context) {
		// Same rule as bass volume; a loop already playing keeps its old volume.
		PlayAudio.volume = Float.parseFloat(getPrefs(context).getString("music_volume", "1.0"));
	}
}
