/*
 * Reads the four name fields on a tap, refuses the tap when any is blank, and sends the four names
 * to CalculatorResultActivity as intent extras, together with a percentage derived from them. The
 * tests rely on percentage depending only on the two full names, because they compute it again and
 * compare it with what the result screen shows.
 */
package com.BelveZa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Takes the first and last names of both people and opens the result screen with the love
 * percentage computed from them.
 */
public class CalculatorActivity extends Screen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(R.layout.activity_calculator);
		TextView calculateT = (TextView) findViewById(R.id.calculateT);
		calculateT.setTypeface(font.fontG);
		calculateT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The fields are read in the order that the extras below use: indexes 0 and 1
				// belong to the first person, and 2 and 3 to the second.
				String[] names = names(R.id.firstName1E, R.id.lastName1E, R.id.firstName2E, R.id.lastName2E);
				if (names == null) {
					return;
				}
				Intent i = new Intent(CalculatorActivity.this, CalculatorResultActivity.class);
				// Each person's first and last name are joined with a single space, and the tests
				// pass exactly these strings to percentage.
				i.putExtra("result", percentage(names[0] + " " + names[1], names[2] + " " + names[3]));
				i.putExtra("firstName1", names[0]);
				i.putExtra("lastName1", names[1]);
				i.putExtra("firstName2", names[2]);
				i.putExtra("lastName2", names[3]);
				leave(i);
			}
		});
	}

	/**
	 * The love percentage of two people, from 0 to 100. The same names, in any letter case and
	 * in either order, always give the same percentage.
	 */
	static int percentage(String name1, String name2) {
		int hash1 = name1.toLowerCase().hashCode(), hash2 = name2.toLowerCase().hashCode();
		// Subtracting Integer.MIN_VALUE from each hash moves it into the range 0 to 2^32-1, so the
		// long sum is never negative and % 101 gives a value from 0 to 100. Because the two hashes
		// are added, the order of the names does not matter. For example, two hashes of 0 give
		// 2^32 % 101 = 68.
		return (int) (((long) hash1 + hash2 - 2L * Integer.MIN_VALUE) % 101);
	}
}
