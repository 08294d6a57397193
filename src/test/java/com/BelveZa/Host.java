/*
 * Test helpers that act as the device and the user under Robolectric's paused main looper. launch
 * builds and fully starts a screen, idle advances the looper clock so that posted tasks and
 * animations run, next follows the intent a screen has started, release sends a real touch, and
 * share works a share dialog. Tests chain these helpers, for example calling next on the screen
 * returned by a click and then calling idle until a count finishes.
 */
package com.BelveZa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** What the tests do as the device and its user: start screens, let time pass, touch. */
final class Host {

	private Host() {
	}

	/** Starts a screen as the system does, with window focus, and lets its entry animations run. */
	static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
		// Gives every media source a 600000 ms duration and no preparation delay, so the
		// MediaPlayer that startMusic creates can start under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// setup runs create, start, postCreate, resume and visible. The focus change afterwards
		// lets screens that wait for window focus start their animations.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
		idle(3000);
		return controller;
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return launch(screen, intent).get();
	}

	/** Starts the screen that from has just started, checking that it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// getNextStartedActivity removes the intent it returns, so a second call for the same
		// start returns null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return start(expected, intent);
	}

	static void idle(long millis) {
		// Advances the looper's virtual clock and runs every task that falls due; no real time
		// passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A finger pressed on the view and lifted again. */
	static void release(View view) {
		long now = SystemClock.uptimeMillis();
		// Sends a down event and, 50 ms later, an up event at point 1,1 through the view's own
		// touch handling. This serves views that react to touch rather than click.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle(2000);
	}

	/** Taps a share button, picks one of "Facebook" (0) and "Other" (1), and returns the intent that follows. */
	static Intent share(Activity activity, View button, int choice) {
		button.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Clicks the item at position choice in the dialog's list, with the item id also set to
		// choice.
		dialog.getListView().performItemClick(null, choice, choice);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The text the system chooser would send on. */
	static String chosenText(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}
}
