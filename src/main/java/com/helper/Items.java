/*
 * Reflective reader used by the parsers. Every item start tag, at any depth, becomes a new
 * instance of the given class, and each of its attributes is stored as a string in the public
 * field with the same name. Items keep the order of the file.
 */
package com.helper;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/** Reads assets/NAME.xml: one item element an entry, whose attributes are the entry's fields. */
final class Items {

	private Items() {
	}

	static <T> ArrayList<T> read(Context context, String name, Class<T> type) throws Exception {
		ArrayList<T> items = new ArrayList<>();
		InputStream in = context.getAssets().open(name + ".xml");
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
					// T needs an accessible no-argument constructor, as the nested static Item
					// classes and LoveWords have.
					T item = type.getDeclaredConstructor().newInstance();
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						// An attribute without a matching public field makes getField throw. This
						// ends the read and passes the exception to the caller, while the finally
						// block still closes the stream.
						type.getField(parser.getAttributeName(i)).set(item, parser.getAttributeValue(i));
					}
					items.add(item);
				}
			}
		} finally {
			in.close();
		}
		return items;
	}
}
