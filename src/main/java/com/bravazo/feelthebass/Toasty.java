package com.bravazo.feelthebass;

import android.content.Context;
import android.widget.Toast;

/**
 * Holds one Toast for the activity, so a new message replaces the one on screen instead of
 * queueing behind it.
 */
public class Toasty {

	Toast mToast;

	public void initToast(Context context, String text) {
		// Made once; later messages change its text instead of making a new toast.
		mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * Reuses the toast made by initToast, which Audio.onResume has always called by then.
	 */
	public void showToast(Context context, String text) {
		// Throws NullPointerException if initToast has not run.
		mToast.setText(text);
		mToast.show();
	}
}
