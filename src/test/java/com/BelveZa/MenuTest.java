/*
 * Robolectric tests of the launcher screen MainActivity. It must be the package's launch target.
 * After the timed intro it must hide its splash and show its buttons and the saved names. Each
 * button must open its feature screen while the music keeps playing, the buttons must show again
 * after recreation, and back must finish the screen.
 */
package com.BelveZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private ActivityController<MainActivity> launch() {
		// Resolving the launch intent through the package manager checks the manifest's launch
		// entry, not just the class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<MainActivity> menu = Host.launch(MainActivity.class, launch);
		// the splash fades out about four seconds after the start, then the buttons come in
		Host.idle(4000);
		return menu;
	}

	@Test
	public void startShowsTheMenuWithTheSavedNamesAndPlaysMusic() {
		// Saved under the keys that names uses, before the menu reads them.
		UIAplication.mPrefs.edit().putString("firstName1", "Ana").putString("firstName2", "Marko").commit();
		MainActivity menu = launch().get();

		assertEquals(View.GONE, menu.findViewById(R.id.splash).getVisibility());
		for (View shown : new View[] { menu.headerT, menu.calculatorI, menu.challangeI, menu.tenderWordsButtonR,
				menu.settingsI, menu.namesHeartL }) {
			assertTrue(shown.isShown());
		}
		assertEquals("Ana", menu.nameOne.getText().toString());
		assertEquals("Marko", menu.nameTwo.getText().toString());
		assertTrue(UIAplication.mediaPlayer.isPlaying());
	}

	@Test
	public void eachButtonOpensItsScreenAfterTheExitAnimations() {
		Class<?>[] screens = { CalculatorActivity.class, LoveTestActivity.class, LoveWordsActivity.class,
				SettingsActivity.class };
		for (int screen = 0; screen < screens.length; screen++) {
			// Each pass needs a new menu, because the release leaves and finishes the previous
			// one.
			ActivityController<MainActivity> controller = launch();
			MainActivity menu = controller.get();
			View[] buttons = { menu.calculatorI, menu.challangeI, menu.tenderWordsButtonR, menu.settingsI };
			// A touch through release, including 2 seconds for the exit animations before the next
			// screen starts.
			Host.release(buttons[screen]);
			assertEquals(screens[screen].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			// leaving for the app's own screen keeps the music on
			controller.pause();
			assertTrue(UIAplication.mediaPlayer.isPlaying());
		}
	}

	@Test
	public void aMenuRecreatedFromSavedStateShowsItsButtons() {
		ActivityController<MainActivity> controller = launch();
		// recreate destroys the activity and creates it again from its saved state, so the intro
		// must not hide the buttons a second time.
		controller.recreate();
		Host.idle(2000);
		MainActivity menu = controller.get();
		assertEquals(View.GONE, menu.findViewById(R.id.splash).getVisibility());
		for (View shown : new View[] { menu.headerT, menu.calculatorI, menu.challangeI, menu.tenderWordsButtonR, menu.settingsI }) {
			assertTrue(shown.isShown());
		}
	}

	@Test
	public void backOnTheMenuLeavesTheApp() {
		Activity menu = launch().get();
		menu.onBackPressed();
		// Only finishing is checked here; no started intent is looked at.
		assertTrue(menu.isFinishing());
	}
}
