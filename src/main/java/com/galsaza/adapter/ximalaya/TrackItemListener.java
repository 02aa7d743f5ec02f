/*
 * Called on a row tap with the row's index into the adapter's current data list.
 */
package com.galsaza.adapter.ximalaya;

/**
 * Receives the position of a tapped track row.
 */
public interface TrackItemListener {
	void onItemClick(int position);
}
