/*
 * Fits the text size again whenever the view's width, its text or the requested size changes. It
 * measures with a copy of the view's paint and steps down one pixel at a time from the requested
 * size.
 */
package com.helper;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A one-line TextView that shrinks its text, down to a minimum, until it fits its width. */
public class AutoResizeTextView extends TextView {

	private static final float MIN_TEXT_SIZE = 8;
	/** The size that was asked for, in the layout or by setTextSize; fit never goes above it. */
	private float maxTextSize;

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// getTextSize returns pixels, so maxTextSize and MIN_TEXT_SIZE are both pixel values.
		// setTextSize below updates maxTextSize in the same way.
		maxTextSize = getTextSize();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		maxTextSize = getTextSize();
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		fit();
	}

	private void fit() {
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		// Before layout the width is 0 or less. fit then leaves the size alone and runs again from
		// onSizeChanged.
		if (width <= 0) {
			return;
		}
		// Measures with a copy, so trying out sizes never changes the paint the view draws with.
		Paint paint = new Paint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		// Example: a text 130 px wide at size 20 in a 100 px width. The size drops to 19, 18 and
		// so on until the text fits, or stops at 8 even if the text is still too wide.
		while (size > MIN_TEXT_SIZE && paint.measureText(getText().toString()) > width) {
			paint.setTextSize(--size);
		}
		// Calls the superclass setter directly, so maxTextSize keeps the requested size and fit is
		// not entered again.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
