/*
 * Receives the tapped track's position together with the adapter's full track list.
 */
package com.galsaza.tidal2;

import com.galsaza.model3.TidalItem;

import java.util.List;

public interface TrackClickCallback {
	void onTrackClick(int position, List<TidalItem> list);
}
