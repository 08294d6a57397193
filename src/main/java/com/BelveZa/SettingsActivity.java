/*
 * Two check boxes mirror boolean preferences whose keys come from key. Both default to true, as in
 * every other place that reads these keys. Each change is written at once, and the music box also
 * stops or restarts the shared player immediately.
 */
package com.BelveZa;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * Turns the sound effects and the music on and off, saved at once under "sound_" and "music_"
 * with the package name; every screen reads these settings.
 */
public class SettingsActivity extends Screen implements OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(R.layout.activity_settings);
		for (int id : new int[] { R.id.soundC, R.id.musicC }) {
			CheckBox setting = (CheckBox) findViewById(id);
			setting.setTypeface(font.fontG);
			setting.setChecked(UIAplication.mPrefs.getBoolean(key(setting), true));
			// The listener is attached after setChecked, so loading the saved state neither writes
			// it back nor touches the music.
			setting.setOnCheckedChangeListener(this);
		}
	}

	private String key(CompoundButton setting) {
		// Any view other than musicC maps to the sound key.
		return (setting.getId() == R.id.musicC ? "music_" : "sound_") + getPackageName();
	}

	@Override
	public void onCheckedChanged(CompoundButton setting, boolean on) {
		// Written before the branch below, because startMusic reads this preference and would not
		// start while it is still false. apply updates the in-memory value at once.
		UIAplication.mPrefs.edit().putBoolean(key(setting), on).apply();
		if (setting.getId() == R.id.musicC) {
			if (on) {
				UIAplication.startMusic(this);
			} else {
				UIAplication.mediaPlayer.stop();
			}
		}
	}
}
