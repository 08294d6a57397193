/*
 * Holds the couple test's result rows read by Items. min and max stay strings, and loadItems
 * replaces the list only when the whole read succeeds.
 */
package com.helper;

import android.content.Context;

import java.util.ArrayList;

/** The couple test's result texts, each for the combined scores from min to max. */
public class RParser {

	public ArrayList<Item> resultdata = new ArrayList<>();

	public static class Item {
		public String min, max, info;
	}

	public void loadItems(Context context, String name) throws Exception {
		resultdata = Items.read(context, name, Item.class);
	}
}
