/*
 * Connects the three choice views to ShowLoveWordsActivity and passes which choice was tapped as
 * the int extra "tag". The tests then compare this number with the string tag of the loaded
 * LoveWords entries.
 */
package com.BelveZa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/** Offers the three kinds of love words: 1 valentine, 2 tender words, 3 love quotes. */
public class LoveWordsActivity extends Screen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(R.layout.activity_love_words);
		int[] choices = { R.id.valentineT, R.id.tenderWordsT, R.id.loveQuotesT };
		for (int i = 0; i < choices.length; i++) {
			// Each pass makes a new final copy, so each listener keeps its own number: 1 to 3, in
			// the order of choices.
			final int tag = i + 1;
			TextView choice = (TextView) findViewById(choices[i]);
			choice.setTypeface(font.fontG);
			choice.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent words = new Intent(LoveWordsActivity.this, ShowLoveWordsActivity.class);
					words.putExtra("tag", tag);
					leave(words);
				}
			});
		}
	}
}
