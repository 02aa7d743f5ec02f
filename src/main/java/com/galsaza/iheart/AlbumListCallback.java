/*
 * Receives the name-sorted album list from a search response; errors arrive through the inherited
 * onError.
 */
package com.galsaza.iheart;

import java.util.List;

import com.galsaza.model.iheart.IHeartRadioItem;

public interface AlbumListCallback extends ErrorCallback {

    void onAlbumsLoaded(List<IHeartRadioItem> albums);
}
