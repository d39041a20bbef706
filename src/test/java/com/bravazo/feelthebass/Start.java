/*
 * Launches the app's launcher activity in Robolectric, draws its window into a bitmap and writes
 * it as a PNG. It then does the same for the first activity the main screen starts, if any, such
 * as the warning dialog.
 */
package com.bravazo.feelthebass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a phone's launcher does, with Robolectric as the phone, and saves a picture
 * of each window it opens under target/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The phone's audio decoder
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
		// Setting the class name gives the intent a component, which launch reads to pick the
		// activity class.
		intent.setClassName(app, launcher.activityInfo.name);

		Activity main = launch(intent);
		// Only the first started activity is pictured; any others queued after it are left.
		Intent next = shadowOf(main).getNextStartedActivity();
		if (next != null) {
			launch(next);
		}
	}

	static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();

		View window = activity.getWindow().getDecorView();
		// The bitmap matches the decor view's laid-out size, and the native graphics mode is what
		// lets draw put real pixels into it.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		String file = "target/" + type.getSimpleName() + ".png";
		// The target directory must already exist, or FileOutputStream throws before anything is
		// written; PNG ignores the quality value of 100.
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + type.getName() + ", picture in " + file);
		return activity;
	}
}
