/*
 * Touch listener set on the quality page's root view by QualityChooseFragment; it keeps a fragment
 * reference but returns true for each event without checking it.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.MotionEvent;
import android.view.View;

final class QualityTouchListener implements View.OnTouchListener {
	final QualityChooseFragment fragment;

	QualityTouchListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}

	// consume every touch on this view
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
