/*
 * Callback for the track list built by SearchHitsHandler; errors arrive through the inherited
 * onError.
 */
package com.galsaza.iheart;

import java.util.List;

import com.galsaza.model.iheart.IHeartRadioTrack;

public interface ItemListCallback extends ErrorCallback {

	void onItemsLoaded(List<IHeartRadioTrack> items);
}
