/*
 * Holds the love calculator's result rows, read by Items from the asset named in loadItems. start
 * and end stay strings, so readers must parse them. A new list replaces the old one only when the
 * whole read succeeds.
 */
package com.helper;

import android.content.Context;

import java.util.ArrayList;

/** The love calculator's result texts, each for the percentages from start to end. */
public class LCParser {

	public ArrayList<Item> lovecalculatordata = new ArrayList<>();

	public static class Item {
		public String start, end, title, message;
	}

	public void loadItems(Context context, String name) throws Exception {
		lovecalculatordata = Items.read(context, name, Item.class);
	}
}
