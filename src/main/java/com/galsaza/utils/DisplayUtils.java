/*
 * Converts dp to pixels using the app's display density, and attaches a scroll listener that
 * reacts to layout changes.
 */
package com.galsaza.utils;

import android.content.Context;
import android.view.View;

import com.galsaza.app.WAApplication;

public final class DisplayUtils {
	/**
	 * Read once when the class loads, so WAApplication.instance must already exist by then.
	 */
	private static final float density = WAApplication.instance.getResources().getDisplayMetrics().densityDpi;

	public static int dpToPx(float dp) {
		// Adding 0.5 before truncation rounds positive results: densityDpi 240 with 5 dp gives 1.5
		// × 5 + 0.5 = 8.
		return (int) ((density / 160f) * dp + 0.5f);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static void attachKeyboardScroll(View view, View focusView) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardScrollListener(view, focusView));
	}


}
