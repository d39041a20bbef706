/*
 * Checks the home-screen widget end to end under Robolectric. The manifest must list AppWidget as
 * the update receiver with widget_info metadata. Each of the eight widget buttons must start
 * AppWidgetService with an action from Bass_1 to Bass_8 and the widget id. The service must then
 * play a one-shot hit, stop itself and release the player once the clip ends. The shadow media
 * player reports every source as 1000 ms long with no preparation delay.
 */
package com.bravazo.feelthebass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {

	@Test
	public void widgetButtonsPlayTheirBassHits() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Application app = RuntimeEnvironment.getApplication();
		// The home screen finds the provider through the manifest
		ActivityInfo provider = app.getPackageManager().queryBroadcastReceivers(
				new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()),
				PackageManager.GET_META_DATA).get(0).activityInfo;
		assertEquals(AppWidget.class.getName(), provider.name);
		assertEquals(R.xml.widget_info, provider.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidget.class, R.layout.widget);
		View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);

		int[] buttons = { R.id.wbutton_bass_hit_1, R.id.wbutton_bass_hit_2, R.id.wbutton_bass_hit_3,
				R.id.wbutton_bass_hit_4, R.id.wbutton_bass_hit_5, R.id.wbutton_bass_hit_6,
				R.id.wbutton_bass_hit_7, R.id.wbutton_bass_hit_8 };
		Intent[] started = new Intent[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			widget.findViewById(buttons[i]).performClick();
			// Each click queues one service start, taken here in order, so started[i] belongs to
			// button i + 1.
			started[i] = shadowOf(app).getNextStartedService();
			assertEquals(AppWidgetService.class.getName(), started[i].getComponent().getClassName());
			assertNotNull(app.getPackageManager().resolveService(started[i], 0));
			assertEquals("Bass_" + (i + 1), started[i].getAction());
			assertEquals(id, started[i].getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		}

		// Widget buttons 1 and 8 are expected to play the 27.5 and 55.5 clips, not the first and
		// last pad clips.
		play(started[0], R.raw.short_bass_hit_27_5);
		play(started[7], R.raw.short_bass_hit_55_5);

		// A player that can't be made plays nothing, and the service still stops
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		assertTrue(shadowOf(Robolectric.buildService(AppWidgetService.class, started[1])
				.create().startCommand(0, 1).get()).isStoppedBySelf());
	}

	/**
	 * Runs the service for one intent and checks the shared static player it leaves behind.
	 */
	static void play(Intent intent, int clip) {
		ServiceController<AppWidgetService> service = Robolectric.buildService(AppWidgetService.class, intent)
				.create().startCommand(0, 1);
		assertEquals(clip, shadowOf(AppWidgetService.mp_bass_hit).getSourceResId());
		assertTrue(AppWidgetService.mp_bass_hit.isPlaying());
		assertFalse(AppWidgetService.mp_bass_hit.isLooping());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		// Once the hit has played, its player is released
		MediaPlayer player = AppWidgetService.mp_bass_hit;
		// Advancing the main looper by one second covers the 1000 ms clip, so its completion fires
		// and the player reaches END.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
