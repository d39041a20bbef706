/*
 * Drives the main Audio screen through Robolectric's activity controller and checks what the user
 * hears and sees. Pad touches become SoundPool plays with the set volume and loop count, and music
 * buttons swap one looping MediaPlayer held in PlayAudio.mMediaPlayer. The loop switch, menus,
 * warning and settings must open and persist as expected. Each test starts from a fully set-up
 * screen, and the helpers read playback state back from the shadow SoundPool and MediaPlayer.
 * Opened activities are found by draining the queue of started intents, so the order of opening
 * matters within a test.
 */
package com.bravazo.feelthebass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

	ActivityController<Audio> controller;
	Audio audio;

	@Before
	public void setUp() {
		// Every media source is reported as 1000 ms with no preparation delay, so
		// MediaPlayer.create succeeds for each loop.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(Audio.class).setup();
		audio = controller.get();
	}

	@After
	public void tearDown() {
		// Closing takes the screen through destroy before the next test builds a new one.
		controller.close();
	}

	@Test
	public void launcherStartsMainScreen() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(audio.getPackageName());
		// The first launcher activity in the package is built from its name, so the test follows
		// whatever the manifest marks as launcher.
		String name = audio.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
		Activity main = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();

		for (int id : new int[] { R.id.button_bass_hit_1, R.id.button_bass_hit_12, R.id.music_button_1,
				R.id.music_button_10, R.id.button_looping, R.id.button_options }) {
			assertTrue(main.findViewById(id).isShown());
		}
		assertEquals("63 Hz", text(main, R.id.button_bass_hit_12));
		assertEquals("Slow Dig", text(main, R.id.music_button_10));
	}

	@Test
	public void padPlaysItsHitOnTouchDown() {
		Playback hit = touch(R.id.button_bass_hit_1, R.raw.short_bass_hit_23);
		assertEquals(0, hit.loop);
		assertSame(audio.buttonAnim, audio.button_bass_hit_1.getAnimation());
		assertEquals("23 Hz", ShadowToast.getTextOfLatestToast());

		touch(R.id.button_bass_hit_12, R.raw.short_bass_hit_63);
		assertEquals("63 Hz", ShadowToast.getTextOfLatestToast());

		View pad = audio.findViewById(R.id.button_bass_hit_2);
		// Lifting a finger is not consumed and plays nothing; only the down action starts a hit.
		assertFalse(audio.onTouch(pad, event(MotionEvent.ACTION_UP)));
		assertFalse(shadowOf(audio.mPlayBass.mSoundPool).wasResourcePlayed(R.raw.short_bass_hit_26));
	}

	@Test
	public void loopSwitchTurnsLoopingBassOnAndOff() {
		audio.findViewById(R.id.button_looping).performClick();
		assertTrue(Settings.getLoopingBass(audio));
		assertBackground(R.drawable.bass_loop_button_on, R.id.button_looping);
		// With looping on, the pool play carries loop count -1, which repeats until stopped.
		assertEquals(-1, touch(R.id.button_bass_hit_3, R.raw.short_bass_hit_27_5).loop);

		// Pausing and resuming must keep the switch state, which lives in the looping_bass
		// preference.
		controller.pause().resume();
		assertBackground(R.drawable.bass_loop_button_on, R.id.button_looping);
		assertEquals(-1, touch(R.id.button_bass_hit_3, R.raw.short_bass_hit_27_5).loop);

		audio.findViewById(R.id.button_looping).performClick();
		assertFalse(Settings.getLoopingBass(audio));
		assertBackground(R.drawable.bass_loop_button, R.id.button_looping);
		assertEquals(0, touch(R.id.button_bass_hit_3, R.raw.short_bass_hit_27_5).loop);
	}

	@Test
	public void musicButtonPlaysItsLoopAndSecondTapStops() {
		MediaPlayer first = tapMusic(R.id.music_button_1, R.raw.music_loop_1);
		assertTrue(first.isLooping());
		assertBackground(R.drawable.music_button_on, R.id.music_button_1);
		assertEquals("Le Beat", ShadowToast.getTextOfLatestToast());

		tapMusic(R.id.music_button_2, R.raw.music_loop_2);
		// Starting a second loop releases the first player, leaving it in END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertBackground(R.drawable.music_button_off, R.id.music_button_1);

		// Tapping the playing button again turns it off and clears the shared player.
		audio.findViewById(R.id.music_button_2).performClick();
		assertNull(PlayAudio.mMediaPlayer);
		assertBackground(R.drawable.music_button_off, R.id.music_button_2);

		// A loop that can't be opened plays nothing, and the screen goes on
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		audio.findViewById(R.id.music_button_4).performClick();
		assertNull(PlayAudio.mMediaPlayer);
	}

	@Test
	public void leavingTheScreenStopsTheMusic() {
		MediaPlayer player = tapMusic(R.id.music_button_5, R.raw.music_loop_5);
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertNull(PlayAudio.mMediaPlayer);
		assertBackground(R.drawable.music_button_off, R.id.music_button_5);
	}

	@Test
	public void optionsButtonAndMenuOpenSettings() {
		assertEquals(5, settings().getPreferenceScreen().getPreferenceCount());

		assertTrue(shadowOf(audio).clickMenuItem(R.id.settings));
		open(Settings.class);
	}

	@Test
	public void menuOpensInfoAndHowTo() {
		assertEquals("Info", shadowOf(audio).getOptionsMenu().findItem(R.id.info).getTitle());
		assertTrue(shadowOf(audio).clickMenuItem(R.id.info));
		assertEquals(audio.getString(R.string.info_text), text(open(Info.class), R.id.info_text));
		assertTrue(shadowOf(audio).clickMenuItem(R.id.howto));
		assertEquals(audio.getString(R.string.howto_text), text(open(HowTo.class), R.id.howto_text));
	}

	@Test
	public void warningShowsOnStartWhileItIsOn() {
		// warning_screen defaults to true, so setup has already started Warning.
		Activity warning = open(Warning.class);
		assertEquals(audio.getString(R.string.warning_text), text(warning, R.id.warning_text));
		warning.findViewById(R.id.button_ok).performClick();
		assertTrue(warning.isFinishing());

		((CheckBoxPreference) settings().findPreference("warning_screen")).setChecked(false);
		controller.pause().stop().restart().start();
		// After the restart no activity is expected to start, since the preference is now off.
		assertNull(shadowOf(audio).getNextStartedActivity());
	}

	@Test
	public void settingsSetAutoBassAndVolumes() {
		Settings settings = settings();
		((CheckBoxPreference) settings.findPreference("auto_bass")).setChecked(true);
		((ListPreference) settings.findPreference("bass_volume")).setValue("0.5");
		((ListPreference) settings.findPreference("music_volume")).setValue("0.25");
		// The changed volumes are checked only after this stop and restart pass, which gives the
		// screen its onStart and onResume calls again.
		controller.pause().stop().restart().start().resume();

		// Bass volume 0.5 is expected as the left volume of the next pool play, and music 0.25 on
		// the new player.
		assertEquals(0.5f, touch(R.id.button_bass_hit_1, R.raw.short_bass_hit_23).leftVolume, 0);
		MediaPlayer player = tapMusic(R.id.music_button_3, R.raw.music_loop_bass_3);
		assertEquals(0.25f, shadowOf(player).getLeftVolume(), 0);
	}

	// The settings screen, opened as from the options button
	Settings settings() {
		audio.findViewById(R.id.button_options).performClick();
		return (Settings) open(Settings.class);
	}

	/**
	 * Discards started intents until one for the given type, so any opened earlier, such as
	 * Warning from setup, are skipped and can't be found again.
	 */
	Activity open(Class<? extends Activity> type) {
		Intent next = shadowOf(audio).getNextStartedActivity();
		while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
			next = shadowOf(audio).getNextStartedActivity();
		}
		assertNotNull(type.getSimpleName() + " started", next);
		// Setup takes the new activity through create, start and resume so its views can be read.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	// Touches a pad and returns the one play of its clip that the touch made
	Playback touch(int pad, int clip) {
		// The down touch must be consumed, which returns true.
		assertTrue(audio.onTouch(audio.findViewById(pad), event(MotionEvent.ACTION_DOWN)));
		List<Playback> plays = shadowOf(audio.mPlayBass.mSoundPool).getResourcePlaybacks(clip);
		// Exactly one play of the clip must be on record in the current pool.
		assertEquals(1, plays.size());
		return plays.get(0);
	}

	MediaPlayer tapMusic(int button, int clip) {
		audio.findViewById(button).performClick();
		MediaPlayer player = PlayAudio.mMediaPlayer;
		assertEquals(clip, shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());
		return player;
	}

	void assertBackground(int drawable, int view) {
		// Compares the resource id the background drawable was inflated from, not the drawable
		// itself.
		assertEquals(drawable, shadowOf(audio.findViewById(view).getBackground()).getCreatedFromResId());
	}

	static MotionEvent event(int action) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both set to now, at position 0,0 with no meta state.
		return MotionEvent.obtain(now, now, action, 0, 0, 0);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
