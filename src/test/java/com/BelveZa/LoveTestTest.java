/*
 * Robolectric tests that enter two first names and answer all 20 questions of
 * LoveTestQuestionActivity. They check the running and combined scores, the result text chosen for
 * the combined score, how back is handled, that a blank name is refused, and both share choices.
 */
package com.BelveZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.helper.RParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoveTestTest {

	private LoveTestActivity start(String name1, String name2) {
		LoveTestActivity start = Host.start(LoveTestActivity.class, null);
		((EditText) start.findViewById(R.id.firstName1E)).setText(name1);
		((EditText) start.findViewById(R.id.firstName2E)).setText(name2);
		start.findViewById(R.id.startT).performClick();
		return start;
	}

	/** Answers the 20 questions, yes where answers says so, and waits for the result. */
	private LoveTestQuestionActivity play(boolean... answers) {
		// Every run starts with the same two names, and the name checks in the tests compare
		// against them.
		LoveTestQuestionActivity test = Host.next(start("Ana", "Marko"), LoveTestQuestionActivity.class);
		int person1 = 0, person2 = 0;
		for (int i = 0; i < 20; i++) {
			assertEquals(UIAplication.ltp.lovetestdata.get(i).question, test.questionT.getText().toString());
			(answers[i % answers.length] ? test.yesR : test.noR).performClick();
			// Answer i is answers[i % answers.length]. Questions alternate between the players,
			// even indexes for the first and odd for the second, and only a yes scores a point.
			if (answers[i % answers.length]) {
				if (i % 2 == 0) {
					person1++;
				} else {
					person2++;
				}
			}
			assertEquals(String.valueOf(person1), test.result1T.getText().toString());
			assertEquals(String.valueOf(person2), test.result2T.getText().toString());
		}
		// Three seconds let the combined result appear after the last answer.
		Host.idle(3000);
		assertEquals(String.valueOf(person1 + person2), test.finalResultT.getText().toString());
		return test;
	}

	@Test
	public void twentyAnswersInTurnGiveTheCombinedScoreAndItsResultText() {
		// yes, yes, no over and over: each player says yes 7 times, 14 in all
		LoveTestQuestionActivity test = play(true, true, false);
		assertEquals("Ana", UIAplication.mPrefs.getString("firstName1", null));
		assertEquals("Marko", test.name2T.getText().toString());
		assertEquals(7, test.person1);
		assertEquals(7, test.person2);
		// Index 2 is the row expected for a combined 14. Checking that its min is "11" ties the
		// test to the order of rows in the results asset.
		RParser.Item range = UIAplication.rp.resultdata.get(2);
		assertEquals("11", range.min);
		assertEquals(range.info, test.questionT.getText().toString());

		test.tryAgainR.performClick();
		Host.idle(2000);
		assertTrue(test.isFinishing());
		assertEquals(LoveTestActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backIsIgnoredDuringTheTestAndLeavesAfterTheResult() {
		LoveTestQuestionActivity test = Host.next(start("Ana", "Marko"), LoveTestQuestionActivity.class);
		// Before the result, back neither finishes the screen nor starts anything.
		test.onBackPressed();
		Host.idle(2000);
		assertFalse(test.isFinishing());

		// All no answers give 0, which the test expects to map to the first result row.
		test = play(false);
		assertEquals(UIAplication.rp.resultdata.get(0).info, test.questionT.getText().toString());
		test.onBackPressed();
		Host.idle(2000);
		assertTrue(test.isFinishing());
		assertNull(shadowOf(test).getNextStartedActivity());
	}

	@Test
	public void anEmptyNameIsRefused() {
		// A name of a single space counts as blank, because names trims before it checks.
		LoveTestActivity start = start("Ana", " ");
		assertNull(shadowOf(start).getNextStartedActivity());
		assertEquals(start.getString(R.string.enter_names), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharesTheResultThroughTheChooserOrTheFacebookStorePage() {
		// All yes answers give 20, which is expected to map to result row 3. The shared text joins
		// the two first names and that row's info, separated by CRLF lines.
		LoveTestQuestionActivity test = play(true);
		String text = Host.chosenText(Host.share(test, test.shareI, 1));
		assertEquals("Ana + Marko - Couple Test - \r\n\r\n" + UIAplication.rp.resultdata.get(3).info, text);
		Intent store = Host.share(test, test.shareI, 0);
		assertEquals(Uri.parse("market://details?id=com.facebook.katana"), store.getData());
	}
}
