/*
 * chosen holds the highlighted index, or -1 when none is. Touch events set it and request a
 * redraw, and onDraw paints that letter white and the rest grey. The text view and listener are
 * optional and may be null.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index down the side of a list: touching or sliding over it reports the letter under the
 * finger and shows it in the given text view while the finger is down.
 */
public class SideBar extends View {

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each of the 27 entries gets an equal band. A height of 540 gives 20 px cells, 14 px
		// text, and the first baseline at 16.
		int cell = getHeight() / LETTERS.length;
		paint.setTextSize(cell * 0.7f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.WHITE : Color.GRAY);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			canvas.drawText(LETTERS[i], x, cell * (i + 1) - cell * 0.2f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Maps y to a band using floating-point division. y 100 of 540 gives 5.0, which is "F". y
		// equal to the height gives 27, which the range check ignores. A view that has not been
		// laid out gives -1.
		int index = getHeight() <= 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			// Lifting or cancelling clears the highlight and hides the letter, but tells the
			// listener nothing.
			return true;
		}
		// Sliding within the same band reports nothing new.
		if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		// Always true, so the view consumes ACTION_DOWN and receives the rest of the gesture.
		// Overriding dispatchTouchEvent bypasses onTouchEvent and any touch listener.
		return true;
	}
}
