/*
 * Base activity for the app's screens. Subclasses call show in onCreate before they use font, read
 * their input through names and move on through leave. The shared music player is started in
 * onResume and stopped in onPause, unless leave has cleared isPause first. As a result, moving
 * between the app's own screens keeps the music playing, while going to the background stops it.
 */
package com.BelveZa;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.helper.AdHelper;
import com.helper.Fonts;

/**
 * What the app's form screens share with the others: the music plays on while the app's own
 * screens change and stops when the app is left, the ad helper follows the lifecycle, and leaving
 * plays the exit sound with the hold transition.
 */
public abstract class Screen extends Activity {

	/** When true, onPause stops the music; it is cleared only when leaving for the app's own screen. */
	boolean isPause = true;
	/**
	 * Created by show, so it is null until a subclass has called show.
	 */
	Fonts font;

	@Override
	protected void onResume() {
		super.onResume();
		AdHelper.getInstance(this).onResume(true);
		// Every resume turns the stop back on, so pausing stops the music unless leave runs in
		// between.
		isPause = true;
		UIAplication.startMusic(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isPause) {
			UIAplication.mediaPlayer.stop();
		}
	}

	@Override
	protected void onStop() {
		AdHelper.getInstance(this).onStop();
		super.onStop();
	}

	/** Back returns to the screen beneath, the menu. */
	@Override
	public void onBackPressed() {
		leave(null);
	}

	/** Opens next, when there is one, and finishes, keeping the music playing. */
	void leave(Intent next) {
		if (UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true)) {
			UIAplication.snd.play(UIAplication.menuExit);
		}
		// Cleared before startActivity and finish, because finishing pauses this screen and
		// onPause must then keep the music playing.
		isPause = false;
		if (next != null) {
			startActivity(next);
		}
		// Called after startActivity and before finish, so that both screens use the hold
		// animation for this switch.
		overridePendingTransition(R.anim.hold, R.anim.hold);
		finish();
	}

	/** Shows the layout, with the app's font on its header. */
	void show(int layout) {
		setContentView(layout);
		// Because font is only created here, subclasses can use it only after show. Every layout
		// passed to show needs a TextView with the id headerT.
		font = new Fonts(this);
		((TextView) findViewById(R.id.headerT)).setTypeface(font.fontG);
	}

	/**
	 * The names typed in the fields, without the spaces around them, or null, with a message, when
	 * one is empty. The first field and the one half way hold the two first names, which are saved
	 * for the menu's names row.
	 */
	String[] names(int... fields) {
		String[] names = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			names[i] = ((TextView) findViewById(fields[i])).getText().toString().trim();
			// The check runs after trim, so a field that holds only spaces is refused too. Fields
			// after the empty one are not read, and nothing is saved.
			if (names[i].isEmpty()) {
				Toast.makeText(this, R.string.enter_names, Toast.LENGTH_SHORT).show();
				return null;
			}
		}
		// fields.length / 2 picks the second person's first name: index 2 of four fields, or index
		// 1 of two.
		UIAplication.mPrefs.edit().putString("firstName1", names[0]).putString("firstName2", names[fields.length / 2]).apply();
		return names;
	}
}
