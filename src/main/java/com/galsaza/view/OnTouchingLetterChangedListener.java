/*
 * SideBar calls it only when the touched letter differs from the last.
 */
package com.galsaza.view;

/**
 * Told the index letter under the finger while the A-Z side bar is touched.
 */
public interface OnTouchingLetterChangedListener {
	void onTouchingLetterChanged(String letter);
}
