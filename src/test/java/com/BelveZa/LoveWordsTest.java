/*
 * Robolectric tests of the love words flow. Each choice opens ShowLoveWordsActivity on the first
 * text of its tag, and the arrows step through that tag's texts in file order, wrapping both ways.
 * Back returns to the choices screen, sharing sends the current text, and pausing and resuming a
 * screen replaces the music player with a new one that plays.
 */
package com.BelveZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;

import com.helper.LoveWords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoveWordsTest {

	/**
	 * The expected texts of one kind, in the order Items read them, matched by their string tag.
	 */
	private static List<String> texts(String tag) {
		List<String> texts = new ArrayList<>();
		for (LoveWords words : UIAplication.lwp.lovewordsdata) {
			if (words.tag.equals(tag)) {
				texts.add(words.text);
			}
		}
		return texts;
	}

	private ShowLoveWordsActivity pick(int choice) {
		LoveWordsActivity kinds = Host.start(LoveWordsActivity.class, null);
		kinds.findViewById(choice).performClick();
		return Host.next(kinds, ShowLoveWordsActivity.class);
	}

	@Test
	public void aKindShowsItsTextsWhichWrapAroundBothWays() {
		ShowLoveWordsActivity words = pick(R.id.tenderWordsT);
		List<String> texts = texts("2");
		// At least two texts are needed, so that the wrap checks differ from staying on the same
		// text.
		assertTrue(texts.size() >= 2);
		assertEquals(words.getString(R.string.lovewordsS), words.headerT.getText().toString());
		assertEquals(texts.get(0), words.textT.getText().toString());
		for (int i = 1; i < texts.size(); i++) {
			// Uses a touch through Host.release rather than a click, which includes 2 seconds for
			// the page turn.
			Host.release(words.rightI);
			assertEquals(texts.get(i), words.textT.getText().toString());
		}
		// From the last text, right goes back to the first; from the first, left goes to the last.
		Host.release(words.rightI);
		assertEquals(texts.get(0), words.textT.getText().toString());
		Host.release(words.leftI);
		assertEquals(texts.get(texts.size() - 1), words.textT.getText().toString());

		// Back from a text screen reopens the choices screen instead of only finishing.
		words.onBackPressed();
		Host.idle(2000);
		assertTrue(words.isFinishing());
		assertEquals(LoveWordsActivity.class.getName(), shadowOf(words).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachChoiceOpensItsKindAndBackReturnsToTheMenu() {
		assertEquals(texts("1").get(0), pick(R.id.valentineT).textT.getText().toString());
		assertEquals(texts("3").get(0), pick(R.id.loveQuotesT).textT.getText().toString());

		LoveWordsActivity kinds = Host.start(LoveWordsActivity.class, null);
		// On the choices screen, back only finishes and starts nothing.
		kinds.onBackPressed();
		assertTrue(kinds.isFinishing());
		assertNull(shadowOf(kinds).getNextStartedActivity());
	}

	@Test
	public void comingBackRestartsTheMusicAndReleasesTheStoppedPlayer() {
		LoveWordsActivity kinds = Host.start(LoveWordsActivity.class, null);
		kinds.findViewById(R.id.valentineT).performClick();
		// launch keeps the controller, so the test can pause and resume the screen.
		ActivityController<ShowLoveWordsActivity> words = Host.launch(ShowLoveWordsActivity.class, shadowOf(kinds).getNextStartedActivity());
		MediaPlayer playing = UIAplication.mediaPlayer;
		// The pause stops the player. On resume, startMusic finds it not playing, releases it,
		// which Robolectric reports as state END, and starts a new player in its place.
		words.pause().resume();
		assertTrue(UIAplication.mediaPlayer.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
	}

	@Test
	public void sharesTheTextThroughTheChooserOrTheFacebookStorePage() {
		ShowLoveWordsActivity words = pick(R.id.loveQuotesT);
		assertEquals(texts("3").get(0), Host.chosenText(Host.share(words, words.shareI, 1)));
		assertEquals(Uri.parse("market://details?id=com.facebook.katana"), Host.share(words, words.shareI, 0).getData());
	}
}
