/*
 * Receives a loaded list of ArtistItem entries or an error signal.
 */
package com.galsaza.tidal;

import java.util.List;

import com.galsaza.model3.ArtistItem;

public interface ItemListCallback {
	public abstract void onError();

	public abstract void onItemsLoaded(List<ArtistItem> items);
}
