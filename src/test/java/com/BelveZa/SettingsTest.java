/*
 * Drives the menu and settings screens together to check three things: unchecking music and sound
 * stores false under package-suffixed keys in UIAplication.mPrefs and stops the shared
 * UIAplication.mediaPlayer; the player stays stopped when the menu resumes; checking music again
 * restarts it at once.
 */
package com.BelveZa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void musicAndSoundOffAreSavedAndObeyedByTheMenu() {
		ActivityController<MainActivity> menu = Host.launch(MainActivity.class, null);
		Host.idle(4000);
		assertTrue(UIAplication.mediaPlayer.isPlaying());
		Host.release(menu.get().settingsI);
		// Robolectric records the intent the menu tried to start instead of starting it, so the
		// settings screen is then built from that intent by hand.
		Intent open = shadowOf(menu.get()).getNextStartedActivity();
		menu.pause();

		SettingsActivity settings = Host.start(SettingsActivity.class, open);
		CheckBox sound = (CheckBox) settings.findViewById(R.id.soundC), music = (CheckBox) settings.findViewById(R.id.musicC);
		assertTrue(sound.isChecked() && music.isChecked());
		music.performClick();
		sound.performClick();
		String pkg = settings.getPackageName();
		// The default true makes these fail both when the key was never written and when it still
		// holds true.
		assertFalse(UIAplication.mPrefs.getBoolean("music_" + pkg, true));
		assertFalse(UIAplication.mPrefs.getBoolean("sound_" + pkg, true));
		assertFalse(UIAplication.mediaPlayer.isPlaying());

		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		menu.resume();
		assertFalse(UIAplication.mediaPlayer.isPlaying());

		// turned on again, the music plays at once
		settings = Host.start(SettingsActivity.class, null);
		((CheckBox) settings.findViewById(R.id.musicC)).performClick();
		assertTrue(UIAplication.mediaPlayer.isPlaying());
	}
}
