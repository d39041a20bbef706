package com.bravazo.feelthebass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Start-up warning about deep bass, shown over Audio as a dialog while the setting is on.
 */
public class Warning extends Activity implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warning);
		// OK is the only button listened to.
		findViewById(R.id.button_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Closing returns to Audio beneath.
		finish();
	}
}
