/*
 * Touch handler that consumes nothing: it returns false for every event, so touches pass on to
 * other handlers.
 */
package com.galsaza.view.dlg;

import android.view.MotionEvent;
import android.view.View;

final class PopupPassThroughTouchListener implements View.OnTouchListener {
	final PresetKeyPopup popup;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	PopupPassThroughTouchListener(PresetKeyPopup popup) {
		this.popup = popup;
	}
}
