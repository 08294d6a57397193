/*
 * One entry read by Items. tag stays a string, so callers compare it with "1", "2" or "3".
 */
package com.helper;

/** One text to read and share; tag is its kind: 1 valentine, 2 tender words, 3 love quotes. */
public class LoveWords {
	public String tag, text;
}
