/*
 * Robolectric tests that drive the love calculator from its input screen to
 * CalculatorResultActivity through Host. They check that the percentage sent matches percentage
 * and the number shown on screen, that a blank name is refused, which heart image a percentage
 * selects, that the heart sound follows the sound setting, and that details, try again, back and
 * the two share choices behave as expected.
 */
package com.BelveZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.helper.LCParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	private CalculatorActivity calculator(String... names) {
		CalculatorActivity calculator = Host.start(CalculatorActivity.class, null);
		// The names arguments go to the fields in this order: first and last name of the first
		// person, then of the second.
		int[] fields = { R.id.firstName1E, R.id.lastName1E, R.id.firstName2E, R.id.lastName2E };
		for (int i = 0; i < fields.length; i++) {
			((EditText) calculator.findViewById(fields[i])).setText(names[i]);
		}
		calculator.findViewById(R.id.calculateT).performClick();
		return calculator;
	}

	/** Lets the result screen count up to its percentage and finish; the count runs on a timer of its own. */
	private CalculatorResultActivity result(String... names) throws InterruptedException {
		CalculatorResultActivity result = Host.next(calculator(names), CalculatorResultActivity.class);
		// Each pass sleeps 10 ms of real time and advances the looper by 10 ms, for at most 1000
		// passes. A result screen that never sets add is therefore returned after about 10
		// seconds, and the assertions that follow fail instead of hanging.
		for (int wait = 0; wait < 1000 && !result.add; wait++) {
			Thread.sleep(10);
			Host.idle(10);
		}
		return result;
	}

	@Test
	public void namesGiveAPercentageThatTheResultScreenCountsToWithItsRangesText() throws Exception {
		CalculatorResultActivity result = result("Romeo", "Montague", "Juliet", "Capulet");

		// Computed again from the same joined strings that CalculatorActivity builds.
		int percentage = CalculatorActivity.percentage("Romeo Montague", "Juliet Capulet");
		assertTrue(percentage >= 0 && percentage <= 100);
		assertEquals(percentage, result.getIntent().getIntExtra("result", -1));
		assertEquals(percentage + "%", result.resultT.getText().toString());
		assertEquals("Romeo", UIAplication.mPrefs.getString("firstName1", null));
		assertEquals("Juliet", UIAplication.mPrefs.getString("firstName2", null));
		assertEquals("Montague", result.lastName1T.getText().toString());

		// The expected row is the first one, in list order, whose start to end range holds the
		// percentage, so when rows overlap the earlier one wins.
		LCParser.Item range = null;
		for (LCParser.Item item : UIAplication.lcp.lovecalculatordata) {
			if (range == null && percentage >= Integer.parseInt(item.start) && percentage <= Integer.parseInt(item.end)) {
				range = item;
			}
		}
		assertEquals(range.title, result.titleT.getText().toString());
		assertEquals(range.message, result.detailsTextT.getText().toString());
	}

	@Test
	public void theSameNamesGiveTheSamePercentageInAnyCaseAndOrder() {
		int percentage = CalculatorActivity.percentage("Ana Horvat", "Marko Kovac");
		assertEquals(percentage, CalculatorActivity.percentage("ANA HORVAT", "marko kovac"));
		assertEquals(percentage, CalculatorActivity.percentage("Marko Kovac", "Ana Horvat"));
	}

	@Test
	public void theHeartShowsTheBandOfThePercentage() throws Exception {
		// 100% falls in the top band, 93 and up
		CalculatorResultActivity result = Host.start(CalculatorResultActivity.class,
				new Intent().putExtra("result", 100).putExtra("firstName1", "A"));
		// getCreatedFromResId reports which drawable resource the shown image was built from.
		assertEquals(R.drawable.heart_red_100, shadowOf(result.heartI.getDrawable()).getCreatedFromResId());
		// This intent has no name extras; the heart band depends only on result.
		result = Host.start(CalculatorResultActivity.class, new Intent().putExtra("result", 59));
		assertEquals(R.drawable.heart_red_40, shadowOf(result.heartI.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withSoundOffTheHeartFillsSilently() {
		// Uses commit rather than apply, so the setting is stored before the result screen starts.
		UIAplication.mPrefs.edit().putBoolean("sound_" + RuntimeEnvironment.getApplication().getPackageName(), false).commit();
		Host.start(CalculatorResultActivity.class, new Intent().putExtra("result", 50));
		// Reads Sound's private field pool by reflection, so renaming that field breaks this test.
		SoundPool pool = ReflectionHelpers.getField(UIAplication.snd, "pool");
		// Robolectric's SoundPool shadow records plays by raw resource id. An empty list means the
		// heart-filling sound never played.
		assertTrue(shadowOf(pool).getResourcePlaybacks(R.raw.punjenje_srca).isEmpty());
	}

	@Test
	public void anEmptyNameIsRefused() {
		// Only the first person's last name is blank, and names stops reading at that field.
		CalculatorActivity calculator = calculator("Romeo", "", "Juliet", "Capulet");
		assertNull(shadowOf(calculator).getNextStartedActivity());
		assertEquals(calculator.getString(R.string.enter_names), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailsTryAgainAndBack() throws Exception {
		CalculatorResultActivity result = result("Romeo", "Montague", "Juliet", "Capulet");
		result.detailsR.performClick();
		// Gives the details panel time to appear.
		Host.idle(1000);
		assertEquals(View.VISIBLE, result.detailsTextR.getVisibility());
		result.tryagainR.performClick();
		Host.idle(2000);
		assertTrue(result.isFinishing());
		// Try again finishes the result screen and reopens the input screen. Back, tested below,
		// finishes it without starting anything.
		assertEquals(CalculatorActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

		result = result("Romeo", "Montague", "Juliet", "Capulet");
		result.onBackPressed();
		Host.idle(2000);
		assertTrue(result.isFinishing());
		assertNull(shadowOf(result).getNextStartedActivity());
	}

	@Test
	public void sharesTheResultThroughTheChooserOrTheFacebookStorePage() throws Exception {
		CalculatorResultActivity result = result("Romeo", "Montague", "Juliet", "Capulet");
		// Choice 1 leads to the system chooser. Its text starts with both full names and the
		// percentage, and ends with the details text.
		String text = Host.chosenText(Host.share(result, result.moreAppsR, 1));
		assertTrue(text.startsWith("Romeo Montague + Juliet Capulet = " + result.result + "%"));
		assertTrue(text.endsWith(result.detailsTextT.getText().toString()));

		Intent store = Host.share(result, result.shareDetailsI, 0);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.facebook.katana"), store.getData());
	}
}
