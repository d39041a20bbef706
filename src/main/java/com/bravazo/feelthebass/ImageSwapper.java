/*
 * Keeps the ten music buttons' backgrounds showing which loop is on, with at most one shown on at
 * a time. The state lives in two static ids shared across calls. setImagesOff reaches the buttons
 * through Audio's static views, so Audio.onCreate must have run first.
 */
package com.bravazo.feelthebass;

import android.view.View;

//Toggle the music buttons between on and off backgrounds
public class ImageSwapper {

	public static int currently_pressed = 0;
	public static int last_pressed = 0;



	public static void swapImageButton(View view, int resource_id) {

		//fail safe reset
		if (currently_pressed != resource_id
				&& last_pressed != resource_id){
			setImagesOff();
			currently_pressed = 0;
			last_pressed = 0;
		}
		
		// A second tap on the button that is on turns it off and clears both ids.
		if (currently_pressed == resource_id) {
			view.setBackgroundResource(R.drawable.music_button_off);
			currently_pressed = 0;
			last_pressed = 0;

		} else {

			view.setBackgroundResource(R.drawable.music_button_on);
			currently_pressed = resource_id;
			last_pressed = currently_pressed;
		
		}

	}

	public static void setImagesOff() {

		currently_pressed = 0;
		last_pressed = 0;

		Audio.music_button_1.setBackgroundResource(R.drawable.music_button_off);
		Audio.music_button_2.setBackgroundResource(R.drawable.music_button_off);
		Audio.music_button_3.setBackgroundResource(R.drawable.music_button_off);
		Audio.music_button_4.setBackgroundResource(R.drawable.music_button_off);
		Audio.music_button_5.setBackgroundResource(R.drawable.music_button_off);
		Audio.music_button_6.setBackgroundResource(R.drawable.music_button_off);
		Audio.music_button_7.setBackgroundResource(R.drawable.music_button_off);
		Audio.music_button_8.setBackgroundResource(R.drawable.music_button_off);
		Audio.music_button_9.setBackgroundResource(R.drawable.music_button_off);
		Audio.music_button_10.setBackgroundResource(R.drawable.music_button_off);



	}

}
