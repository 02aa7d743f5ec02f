/*
 * Touch handler that dismisses the preset popup on any touch and returns false, leaving the event
 * unconsumed.
 */
package com.galsaza.view.dlg;

import android.view.MotionEvent;
import android.view.View;

final class PopupDismissTouchListener implements View.OnTouchListener {
	final PresetKeyPopup popup;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		return false;
	}

	PopupDismissTouchListener(PresetKeyPopup popup) {
		this.popup = popup;
	}
}
