/*
 * Builds the home-screen widget for every widget instance the system asks to update, wiring eight
 * buttons so each tap starts AppWidgetService with its own action string. No sound is played here;
 * the service reads the action from the delivered intent and picks the clip. Each pass of the loop
 * builds a fresh RemoteViews, attaches the eight PendingIntents and pushes it with
 * updateAppWidget, so a layout change only reaches a widget on its next update.
 */
package com.bravazo.feelthebass;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class AppWidget extends AppWidgetProvider {

	public static final String WIDGETTAG = "WidgetMood";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		super.onUpdate(context, appWidgetManager, appWidgetIds);

		// Perform this loop procedure for each App Widget that belongs to this
		// provider
		final int N = appWidgetIds.length;
		// appWidgetIds can hold several ids when the widget has been placed more than once, and
		// each instance gets its own RemoteViews and intents carrying its own id.
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget);

			// Each button starts the service with its own bass action
			Intent intent_play = new Intent(context, AppWidgetService.class);
			intent_play.setAction(AppWidgetService.ACTION_WIDGET_BASS_1);
			// The widget id travels with the tap as an extra, though the service decides what to
			// play from the action alone.
			intent_play.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,appWidgetId);

			// All eight PendingIntents use request code 0 and flags 0. They stay distinct because
			// each intent carries a different action, which intent matching compares.
			PendingIntent p_intent_play = PendingIntent.getService(context, 0,
					intent_play, 0);

			views.setOnClickPendingIntent(R.id.wbutton_bass_hit_1, p_intent_play);

			intent_play = new Intent(context, AppWidgetService.class);
			intent_play.setAction(AppWidgetService.ACTION_WIDGET_BASS_2);
			intent_play.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					appWidgetId);

			p_intent_play = PendingIntent.getService(context, 0, intent_play, 0);

			views.setOnClickPendingIntent(R.id.wbutton_bass_hit_2, p_intent_play);

			intent_play = new Intent(context, AppWidgetService.class);
			intent_play.setAction(AppWidgetService.ACTION_WIDGET_BASS_3);
			intent_play.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					appWidgetId);

			p_intent_play = PendingIntent.getService(context, 0, intent_play, 0);

			views.setOnClickPendingIntent(R.id.wbutton_bass_hit_3, p_intent_play);

			intent_play = new Intent(context, AppWidgetService.class);
			intent_play.setAction(AppWidgetService.ACTION_WIDGET_BASS_4);
			intent_play.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					appWidgetId);

			p_intent_play = PendingIntent.getService(context, 0, intent_play, 0);

			views.setOnClickPendingIntent(R.id.wbutton_bass_hit_4, p_intent_play);

			intent_play = new Intent(context, AppWidgetService.class);
			intent_play.setAction(AppWidgetService.ACTION_WIDGET_BASS_5);
			intent_play.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					appWidgetId);

			p_intent_play = PendingIntent.getService(context, 0, intent_play, 0);

			views.setOnClickPendingIntent(R.id.wbutton_bass_hit_5, p_intent_play);

			intent_play = new Intent(context, AppWidgetService.class);
			intent_play.setAction(AppWidgetService.ACTION_WIDGET_BASS_6);
			intent_play.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,appWidgetId);

			p_intent_play = PendingIntent.getService(context, 0, intent_play, 0);

			views.setOnClickPendingIntent(R.id.wbutton_bass_hit_6, p_intent_play);

			intent_play = new Intent(context, AppWidgetService.class);
			intent_play.setAction(AppWidgetService.ACTION_WIDGET_BASS_7);
			intent_play.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					appWidgetId);

			p_intent_play = PendingIntent.getService(context, 0, intent_play, 0);

			views.setOnClickPendingIntent(R.id.wbutton_bass_hit_7, p_intent_play);

			intent_play = new Intent(context, AppWidgetService.class);
			intent_play.setAction(AppWidgetService.ACTION_WIDGET_BASS_8);
			intent_play.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					appWidgetId);

			p_intent_play = PendingIntent.getService(context, 0, intent_play, 0);

			views.setOnClickPendingIntent(R.id.wbutton_bass_hit_8, p_intent_play);

			// Until this push, none of the click bindings set above reach the widget on screen.
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}

	}

}
