/*
 * Holds every LoveWords entry read by Items, in file order, for the screens to filter by tag.
 */
package com.helper;

import android.content.Context;

import java.util.ArrayList;

/** All love words of the three kinds. */
public class LWParser {

	public ArrayList<LoveWords> lovewordsdata = new ArrayList<>();

	public void loadItems(Context context, String name) throws Exception {
		lovewordsdata = Items.read(context, name, LoveWords.class);
	}
}
