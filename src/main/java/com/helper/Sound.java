/*
 * Wraps one SoundPool that plays up to four streams at once on the music stream. load turns a raw
 * resource into a sound id, and play or playLoop return the stream id that stop takes.
 */
package com.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/** Short sound effects, loaded once from res/raw and played through one SoundPool. */
public class Sound {

	private final Context context;
	private final SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

	public Sound(Context context) {
		this.context = context;
	}

	/** Loads a raw resource and returns the sound id to play it by. */
	public int load(int rawId) {
		// SoundPool loads asynchronously, so a play called right after load can stay silent.
		return pool.load(context, rawId, 1);
	}

	public int play(int soundId) {
		return pool.play(soundId, 1f, 1f, 1, 0, 1f);
	}

	/** Plays the sound over and over and returns the stream id that stop takes. */
	public int playLoop(int soundId) {
		// A loop count of -1 repeats the sound until stop is called with the returned stream id.
		return pool.play(soundId, 1f, 1f, 1, -1, 1f);
	}

	public void stop(int streamId) {
		pool.stop(streamId);
	}
}
