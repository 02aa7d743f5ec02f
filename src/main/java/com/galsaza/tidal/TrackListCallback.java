/*
 * Receives a page of TidalItem results with a cache key and a count, or an error.
 */
package com.galsaza.tidal;

import java.util.List;

import com.galsaza.model3.TidalItem;

public interface TrackListCallback {
	public abstract void onError();

	public abstract void onTracksLoaded(String cacheKey, int count,
			List<TidalItem> itemList);
}
