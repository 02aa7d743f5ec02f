/*
 * Receives the outcome of IHeartApi2's add and remove favourite-station requests.
 */
package com.galsaza.iheart;

public interface FavoriteStationCallback {

	void onComplete();

	void onFailure();

}
