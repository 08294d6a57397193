/*
 * Runs once per process, before any screen opens. It opens the preference file, creates an idle
 * MediaPlayer placeholder, loads the eight sound effects, and parses three asset XML files into
 * static lists that the screens and tests read. startMusic replaces the placeholder, or a stopped
 * player, with a new looping one, so the static mediaPlayer always refers to the current player.
 */
package com.BelveZa;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.helper.LCParser;
import com.helper.LTParser;
import com.helper.LWParser;
import com.helper.RParser;
import com.helper.Sound;

/**
 * Holds what every screen shares: the preferences, the background music, the sound effects and
 * the parsed data. The love test questions (ltp) are loaded by LoveTestQuestionActivity itself.
 */
public class UIAplication extends Application {

	public static SharedPreferences mPrefs;
	/** Never null: the screens ask isPlaying() or stop() before they create the looping player. */
	public static MediaPlayer mediaPlayer;
	public static Sound snd;
	/**
	 * Sound ids returned by snd.load and passed to snd.play. They only work with the snd instance
	 * that loaded them.
	 */
	public static int menuStart, menuExit, punjenje_srca, details_swoosh_in, tacan_odgovor,
			netacan_odgovor, kraj_testa, okretanje_lista;
	/** Counts the leaving actions (back, try again) of the result screens. */
	public static int action;
	public static LCParser lcp;
	public static RParser rp;
	public static LWParser lwp;
	public static LTParser ltp;

	@Override
	public void onCreate() {
		super.onCreate();
		mPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		// An unprepared player whose isPlaying is false, so the first call to startMusic replaces
		// it.
		mediaPlayer = new MediaPlayer();

		snd = new Sound(this);
		menuStart = snd.load(R.raw.menu_start);
		menuExit = snd.load(R.raw.menu_exit);
		punjenje_srca = snd.load(R.raw.punjenje_srca);
		details_swoosh_in = snd.load(R.raw.details_swoosh_in);
		tacan_odgovor = snd.load(R.raw.tacan_odgovor);
		netacan_odgovor = snd.load(R.raw.netacan_odgovor);
		kraj_testa = snd.load(R.raw.kraj_testa);
		okretanje_lista = snd.load(R.raw.okretanje_lista);

		lcp = new LCParser();
		rp = new RParser();
		lwp = new LWParser();
		// One try block covers all three loads. If one throws, the loads after it are skipped,
		// their lists stay empty as the parsers create them, and the exception is only printed.
		try {
			lcp.loadItems(this, "lovecalculator");
			rp.loadItems(this, "results");
			lwp.loadItems(this, "lovewords");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Starts the looping background music, as the screens' onResume does, unless it plays or is off. */
	public static void startMusic(Context context) {
		if (!mediaPlayer.isPlaying() && mPrefs.getBoolean("music_" + context.getPackageName(), true)) {
			// The old player is released before it is replaced, so a stopped player ends up
			// released, which LoveWordsTest checks.
			mediaPlayer.release();
			// Uses the application context, so the player does not keep a reference to the screen
			// that started it.
			mediaPlayer = MediaPlayer.create(context.getApplicationContext(), R.raw.love_calc);
			mediaPlayer.setLooping(true);
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}
}
