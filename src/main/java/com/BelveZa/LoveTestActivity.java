/*
 * Collects the two first names and, when neither is blank, opens LoveTestQuestionActivity with
 * them as extras. When a name is blank, the screen stays open and shows the message from names.
 */
package com.BelveZa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/** Takes the two players' first names and starts the couple test's questions. */
public class LoveTestActivity extends Screen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(R.layout.activity_love_test);
		TextView startT = (TextView) findViewById(R.id.startT);
		startT.setTypeface(font.fontG);
		startT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With two fields, names saves index 0 and index 2 / 2 = 1, so both first names
				// reach the menu's names row.
				String[] names = names(R.id.firstName1E, R.id.firstName2E);
				if (names == null) {
					return;
				}
				Intent i = new Intent(LoveTestActivity.this, LoveTestQuestionActivity.class);
				i.putExtra("firstName1", names[0]);
				i.putExtra("firstName2", names[1]);
				leave(i);
			}
		});
	}
}
