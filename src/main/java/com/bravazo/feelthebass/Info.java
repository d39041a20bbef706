/*
 * Shows the info screen; creating it only sets the info layout as content.
 */
package com.bravazo.feelthebass;

import android.app.Activity;
import android.os.Bundle;

public class Info extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
