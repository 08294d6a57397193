/*
 * Builds three bold system typefaces for the screens: serif italic, sans-serif and monospace. show
 * creates a new Fonts for each screen.
 */
package com.helper;

import android.content.Context;
import android.graphics.Typeface;

/** The typefaces the screens use: names, general texts and numbers. */
public class Fonts {

	public Typeface fontNames, fontG, fontNumber;

	public Fonts(Context context) {
		fontNames = Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
		fontG = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		fontNumber = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
	}
}
