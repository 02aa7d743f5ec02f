/*
 * Callback that receives a row position; SearchItemClickListener fires it when a search row is
 * tapped.
 */
package com.galsaza.adapter;

public abstract interface OnMoreClickListener {
	public abstract void onMoreClick(int paramInt);
}
