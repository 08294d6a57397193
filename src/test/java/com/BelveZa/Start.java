/*
 * Finds the launcher activity through the package manager instead of naming a class, builds and
 * resumes it, then advances the paused main looper so delayed work runs before the screen is read.
 * The media provider is set first, so any player created while the activity starts already finds
 * media. The printing and the drawing both read the same decor view after that wait.
 */
package com.BelveZa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a device would: the manifest's launcher activity with its Application, under
 * Robolectric as the host. It waits past the splash and the entry animations, prints the texts
 * that show and saves a picture of the screen to target/start.png. Run it with
 * mvn test -Dtest=Start (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The host's media decoder: without it MediaPlayer.create gives null.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and becoming visible, so the
		// decor view is laid out and has a size to draw at.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// idleFor moves the main looper's clock ten seconds ahead, running every task posted with
		// a delay up to then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		View screen = activity.getWindow().getDecorView();
		print(screen);
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// folder does not exist.
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("music playing: " + UIAplication.mediaPlayer.isPlaying());
		System.out.println("screen saved to " + file.getAbsolutePath());
	}

	/**
	 * Walks the tree depth first. isShown is false when the view or any ancestor is not visible,
	 * so hidden branches are skipped whole. Buttons print too, because they are TextViews.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("shows: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
