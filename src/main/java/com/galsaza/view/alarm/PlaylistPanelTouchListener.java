/*
 * Consumes every touch on the view it is attached to by returning true, so the event is not passed
 * on.
 */
package com.galsaza.view.alarm;

import android.view.MotionEvent;
import android.view.View;

final class PlaylistPanelTouchListener implements View.OnTouchListener {

	PlaylistPanelTouchListener(FavouriteFragment favouriteFragment) {
		owner = favouriteFragment;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		return true;
	}

	final FavouriteFragment owner;
}
