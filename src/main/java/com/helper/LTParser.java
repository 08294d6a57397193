/*
 * Holds the couple test questions read by Items. loadItems replaces the list only when the whole
 * read succeeds; otherwise the previous list stays.
 */
package com.helper;

import android.content.Context;

import java.util.ArrayList;

/** The couple test's yes/no questions, in the order they are asked. */
public class LTParser {

	public ArrayList<Item> lovetestdata = new ArrayList<>();

	public static class Item {
		public String question;
	}

	public void loadItems(Context context, String name) throws Exception {
		lovetestdata = Items.read(context, name, Item.class);
	}
}
