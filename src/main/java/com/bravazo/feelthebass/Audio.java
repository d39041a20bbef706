/*
 * Runs the main screen. Twelve bass buttons play hits on touch-down, ten music buttons start
 * loops, and a looping toggle switches the bass sound set between two modes saved in shared
 * preferences. Bass sounds are loaded in onResume and released in onPause and onStop, so they
 * exist only while the screen is in front. The music player is prepared in onResume and stopped in
 * onStop. Each music tap first flips that button's background through ImageSwapper, then asks
 * playAutoBass for the clip, which is bass-heavy or plain depending on the auto-bass setting.
 */
package com.bravazo.feelthebass;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class Audio extends Activity implements OnClickListener, OnTouchListener {
	

	// Variables
	Boolean appStopped;
	public PlayBass mPlayBass;
	public PlayAudio mPlayAudio;
	Toasty mToasty;
	Intent i;
	Animation buttonAnim;
	static View button_looping;
	View button_bass_hit_1;
	View button_bass_hit_2;
	View button_bass_hit_3;
	View button_bass_hit_4;
	View button_bass_hit_5;
	View button_bass_hit_6;
	View button_bass_hit_7;
	View button_bass_hit_8;
	View button_bass_hit_9;
	View button_bass_hit_10;
	View button_bass_hit_11;
	View button_bass_hit_12;
	/**
	 * The ten music button views are static because ImageSwapper.setImagesOff sets their
	 * backgrounds directly. Each onCreate reassigns them to the views of the newest screen.
	 */
	static View music_button_1;
	static View music_button_2;
	static View music_button_3;
	static View music_button_4;
	static View music_button_5;
	static View music_button_6;
	static View music_button_7;
	static View music_button_8;
	static View music_button_9;
	static View music_button_10;
	int songLength;
	/**
	 * This holds the last clip chosen by playAutoBass and is what onResume hands to initMusic. It
	 * starts as the first plain loop.
	 */
	int musicId = R.raw.music_loop_1;
	int bass_hit_Id = 0;
	public static String market = "amazon";

	public static CountDownTimer mCountDownTimer = null;
	public boolean warn_once = true;

	SharedPreferences gameSettings;

	private static final String TAG = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		appStopped = false;

		// set audio stream
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// These default preferences are the store the looping toggle writes its "looping_bass"
		// value to.
		gameSettings = PreferenceManager
		.getDefaultSharedPreferences(getBaseContext());

		// new play audio object
		mPlayBass = new PlayBass();
		mPlayAudio = new PlayAudio();
		mToasty = new Toasty();

		// initiate views and buttons

		// bass hit
		button_bass_hit_1 = findViewById(R.id.button_bass_hit_1);
		button_bass_hit_2 = findViewById(R.id.button_bass_hit_2);
		button_bass_hit_3 = findViewById(R.id.button_bass_hit_3);
		button_bass_hit_4 = findViewById(R.id.button_bass_hit_4);
		button_bass_hit_5 = findViewById(R.id.button_bass_hit_5);
		button_bass_hit_6 = findViewById(R.id.button_bass_hit_6);
		button_bass_hit_7 = findViewById(R.id.button_bass_hit_7);
		button_bass_hit_8 = findViewById(R.id.button_bass_hit_8);
		button_bass_hit_9 = findViewById(R.id.button_bass_hit_9);
		button_bass_hit_10 = findViewById(R.id.button_bass_hit_10);
		button_bass_hit_11 = findViewById(R.id.button_bass_hit_11);
		button_bass_hit_12 = findViewById(R.id.button_bass_hit_12);

		// set touch listeners for bass buttons
		button_bass_hit_1.setOnTouchListener(this);
		button_bass_hit_2.setOnTouchListener(this);
		button_bass_hit_3.setOnTouchListener(this);
		button_bass_hit_4.setOnTouchListener(this);
		button_bass_hit_5.setOnTouchListener(this);
		button_bass_hit_6.setOnTouchListener(this);
		button_bass_hit_7.setOnTouchListener(this);
		button_bass_hit_8.setOnTouchListener(this);
		button_bass_hit_9.setOnTouchListener(this);
		button_bass_hit_10.setOnTouchListener(this);
		button_bass_hit_11.setOnTouchListener(this);
		button_bass_hit_12.setOnTouchListener(this);

		// get music buttons and set listeners

		music_button_1 = findViewById(R.id.music_button_1);
		music_button_1.setOnClickListener(this);
		music_button_2 = findViewById(R.id.music_button_2);
		music_button_2.setOnClickListener(this);
		music_button_3 = findViewById(R.id.music_button_3);
		music_button_3.setOnClickListener(this);
		music_button_4 = findViewById(R.id.music_button_4);
		music_button_4.setOnClickListener(this);
		music_button_5 = findViewById(R.id.music_button_5);
		music_button_5.setOnClickListener(this);
		music_button_6 = findViewById(R.id.music_button_6);
		music_button_6.setOnClickListener(this);
		music_button_7 = findViewById(R.id.music_button_7);
		music_button_7.setOnClickListener(this);
		music_button_8 = findViewById(R.id.music_button_8);
		music_button_8.setOnClickListener(this);
		music_button_9 = findViewById(R.id.music_button_9);
		music_button_9.setOnClickListener(this);
		music_button_10 = findViewById(R.id.music_button_10);
		music_button_10.setOnClickListener(this);

		// option buttons
		button_looping = findViewById(R.id.button_looping);
		// set onclick listeners for buttons
		button_looping.setOnClickListener(this);

		View button_options = findViewById(R.id.button_options);
		button_options.setOnClickListener(this);

		// One animation instance is shared by all twelve bass buttons, and each touch restarts it
		// on the pressed view.
		buttonAnim = AnimationUtils.loadAnimation(this, R.anim.button_touch);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Only the press acts, so a hit sounds as soon as the finger lands rather than on release.
		// Move and up events fall through and return false.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
		// Button n calls playSound(n) for n from 1 to 12 and shows its frequency label as a toast.
		// For example, the fourth button plays index 4 and shows "31 Hz".
		switch (v.getId()) {
		

			case R.id.button_bass_hit_1:
				
				mPlayBass.playSound(1);
				button_bass_hit_1.startAnimation(buttonAnim);
				mToasty.showToast(this, "23 Hz");
				
				break;
			case R.id.button_bass_hit_2:
				
				mPlayBass.playSound(2);
				button_bass_hit_2.startAnimation(buttonAnim);
				mToasty.showToast(this, "26 Hz");
				
				break;
			case R.id.button_bass_hit_3:
				
				mPlayBass.playSound(3);
				button_bass_hit_3.startAnimation(buttonAnim);
				mToasty.showToast(this, "28 Hz");
				
				break;
			case R.id.button_bass_hit_4:
				
				mPlayBass.playSound(4);
				button_bass_hit_4.startAnimation(buttonAnim);
				mToasty.showToast(this, "31 Hz");
				
				break;
			case R.id.button_bass_hit_5:
				
				mPlayBass.playSound(5);
				button_bass_hit_5.startAnimation(buttonAnim);
				mToasty.showToast(this, "35 Hz");
				
				break;
			case R.id.button_bass_hit_6:
				
				mPlayBass.playSound(6);
				button_bass_hit_6.startAnimation(buttonAnim);
				mToasty.showToast(this, "37 Hz");
				
				break;
			case R.id.button_bass_hit_7:
				
				mPlayBass.playSound(7);
				button_bass_hit_7.startAnimation(buttonAnim);
				mToasty.showToast(this, "41 Hz");
				
				break;
			case R.id.button_bass_hit_8:
				
				mPlayBass.playSound(8);
				button_bass_hit_8.startAnimation(buttonAnim);
				mToasty.showToast(this, "47 Hz");
				
				break;
			case R.id.button_bass_hit_9:
				
				mPlayBass.playSound(9);
				button_bass_hit_9.startAnimation(buttonAnim);
				mToasty.showToast(this, "53 Hz");
				
				break;
			case R.id.button_bass_hit_10:
				
				mPlayBass.playSound(10);
				button_bass_hit_10.startAnimation(buttonAnim);
				mToasty.showToast(this, "56 Hz");
				
				break;
			case R.id.button_bass_hit_11:
				
				mPlayBass.playSound(11);
				button_bass_hit_11.startAnimation(buttonAnim);
				mToasty.showToast(this, "59 Hz");
				
				break;
			case R.id.button_bass_hit_12:
				
				mPlayBass.playSound(12);
				button_bass_hit_12.startAnimation(buttonAnim);
				mToasty.showToast(this, "63 Hz");
				
				break;
			default:
				// Views not listed here leave the event unconsumed.
				return false;
			}
			// A handled bass press is consumed.
			return true;
		}
		return false;
	}

	@Override
	protected void onStart() {

		super.onStart();

		// This is checked on every start, including a return from another activity, so the warning
		// screen opens each time while the setting is on.
		if (Settings.getWarningScreen(getBaseContext())) {

			Intent i = new Intent(this, Warning.class);
			startActivity(i);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// release sound pools
		mPlayBass.releaseBassSound();

		// set looping bass sounds
		if (Settings.getLoopingBass(getBaseContext())) {
			// initSounds takes 1 for the looping set and 0 for the non-looping set, and the loop
			// button's background is set to match.
			mPlayBass.initSounds(getBaseContext(), 1);
			button_looping.setBackgroundResource(R.drawable.bass_loop_button_on);
		} else {
			mPlayBass.initSounds(getBaseContext(), 0);
			button_looping.setBackgroundResource(R.drawable.bass_loop_button);
		}
		
		// initiate media and volume on resume
		mPlayAudio.initMusic(this, musicId);
		Settings.setBassVolume(getBaseContext());
		Settings.setMusicVolume(getBaseContext());
		
		mToasty.initToast(this, "");

	}

	@Override
	protected void onStop() {
		super.onStop();

		// stop music and release sound pools
		PlayAudio.stopMusic(this);
		// setImagesOff also resets ImageSwapper's pressed state, so the next music tap turns its
		// button on rather than off.
		ImageSwapper.setImagesOff();
		mPlayBass.releaseBassSound();

	}


	@Override
	protected void onPause() {
		super.onPause();
		// Together with onStop, releaseBassSound can run twice in a row on the way out, once here
		// and again when the screen stops.
		mPlayBass.releaseBassSound();
	}

	// Create options menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Take appropriate action for each action item click
		switch (item.getItemId()) {
		case R.id.info:

			startActivity(new Intent(this, Info.class));
			return true;
		case R.id.settings:
			startActivity(new Intent(this, Settings.class));

			return true;
		case R.id.howto:
			startActivity(new Intent(this, HowTo.class));

			return true;
		default:
			// Returning false for unknown items lets the framework handle them.
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		

		case R.id.button_options:

			i = new Intent(this, Settings.class);
			startActivity(i);

			break;

		case R.id.music_button_1:

			// The background is flipped before playMusic runs. A second tap on the button that is
			// already on sets it back to off.
			ImageSwapper.swapImageButton(music_button_1, R.id.music_button_1);
			// playAutoBass picks the clip for slot 1 and also stores it in musicId for the next
			// onResume.
			mPlayAudio.playMusic(this, playAutoBass(1));
			mToasty.showToast(this, "Le Beat");

			break;
		case R.id.music_button_2:

			ImageSwapper.swapImageButton(music_button_2, R.id.music_button_2);
			mPlayAudio.playMusic(this, playAutoBass(2));
			mToasty.showToast(this, "Slo Mon'");

			break;
		case R.id.music_button_3:

			ImageSwapper.swapImageButton(music_button_3, R.id.music_button_3);
			mPlayAudio.playMusic(this, playAutoBass(3));
			mToasty.showToast(this, "Strings Attached");

			break;
		case R.id.music_button_4:

			ImageSwapper.swapImageButton(music_button_4, R.id.music_button_4);
			mPlayAudio.playMusic(this, playAutoBass(4));
			mToasty.showToast(this, "Slow n' Nice");

			break;
		case R.id.music_button_5:

			ImageSwapper.swapImageButton(music_button_5, R.id.music_button_5);
			mPlayAudio.playMusic(this, playAutoBass(5));
			mToasty.showToast(this, "You be Trippin'");

			break;
		case R.id.music_button_6:

			ImageSwapper.swapImageButton(music_button_6, R.id.music_button_6);
			mPlayAudio.playMusic(this, playAutoBass(6));
			mToasty.showToast(this, "Flash Pants");

			break;
		case R.id.music_button_7:

			ImageSwapper.swapImageButton(music_button_7, R.id.music_button_7);
			mPlayAudio.playMusic(this, playAutoBass(7));
			mToasty.showToast(this, "Sonar");

			break;
		case R.id.music_button_8:


			ImageSwapper.swapImageButton(music_button_8, R.id.music_button_8);
			mPlayAudio.playMusic(this, playAutoBass(8));
			mToasty.showToast(this, "Funky McTown");

			break;
		case R.id.music_button_9:

			ImageSwapper.swapImageButton(music_button_9, R.id.music_button_9);
			mPlayAudio.playMusic(this, playAutoBass(9));
			mToasty.showToast(this, "Rocket like it's hot");

			break;
		case R.id.music_button_10:		

			ImageSwapper.swapImageButton(music_button_10, R.id.music_button_10);
			mPlayAudio.playMusic(this, playAutoBass(10));
			mToasty.showToast(this, "Slow Dig");

			break;
		case R.id.button_looping:


			// The bass sounds are released here and reloaded below in the new mode, so the switch
			// takes effect without leaving the screen.
			mPlayBass.releaseBassSound();

			// This reads the stored state and writes its opposite. When looping was on, the button
			// turns off, the non-looping set loads and "looping_bass" becomes false; the else
			// branch does the reverse. commit writes before returning.
			if (Settings.getLoopingBass(this)) {
				button_looping
						.setBackgroundResource(R.drawable.bass_loop_button);
				mPlayBass.initSounds(getBaseContext(), 0);
				
				SharedPreferences.Editor prefEditor = gameSettings.edit();
				prefEditor.putBoolean("looping_bass", false);
				prefEditor.commit();
				
				Log.d("looping bass is ", "off");
			} else {
				button_looping
						.setBackgroundResource(R.drawable.bass_loop_button_on);
				mPlayBass.initSounds(getBaseContext(), 1);
				
				SharedPreferences.Editor prefEditor = gameSettings.edit();
				prefEditor.putBoolean("looping_bass", true);
				prefEditor.commit();
				Log.d("looping bass is ", "on");
			}

			break;
		}

	}

	/**
	 * Maps a music slot from 1 to 10 to a raw resource and stores it in musicId. It picks the
	 * bass-heavy loop when the auto-bass setting is on and the plain loop otherwise, and sets the
	 * matching flag on mPlayAudio. A slot outside 1 to 10 matches no case and returns the previous
	 * musicId; for example, 11 on a fresh screen returns the first plain loop.
	 */
	public int playAutoBass(int i) {

		if (Settings.getAutoBass(getBaseContext())) {
			Log.d("TAG", "Im play auto bass");
			mPlayAudio.auto_bass_file = true;
			switch (i) {
			case 1:
				musicId = R.raw.music_loop_bass_1;
				break;
			case 2:
				musicId = R.raw.music_loop_bass_2;
				break;
			case 3:
				musicId = R.raw.music_loop_bass_3;
				break;
			case 4:
				musicId = R.raw.music_loop_bass_4;
				break;
			case 5:
				musicId = R.raw.music_loop_bass_5;
				break;
			case 6:
				musicId = R.raw.music_loop_bass_6;
				break;
			case 7:
				musicId = R.raw.music_loop_bass_7;
				break;
			case 8:
				musicId = R.raw.music_loop_bass_8;
				break;
			case 9:
				musicId = R.raw.music_loop_bass_9;	
				break;
			case 10:
				musicId = R.raw.music_loop_bass_10;	
				break;
			}
		} else {

			Log.d("TAG", "Im not play auto bass");
			mPlayAudio.non_bass_file = true;

			switch (i) {
			case 1:
				musicId = R.raw.music_loop_1;
				break;
			case 2:
				musicId = R.raw.music_loop_2;
				break;
			case 3:
				musicId = R.raw.music_loop_3;
				break;
			case 4:
				musicId = R.raw.music_loop_4;
				break;
			case 5:
				musicId = R.raw.music_loop_5;
				break;
			case 6:
				musicId = R.raw.music_loop_6;
				break;
			case 7:
				musicId = R.raw.music_loop_7;
				break;
			case 8:
				musicId = R.raw.music_loop_8;
				break;
			case 9:
				musicId = R.raw.music_loop_9;	
				break;
			case 10:
				musicId = R.raw.music_loop_10;	
				break;
			}

			
			
		}

		return musicId;

	}

}
