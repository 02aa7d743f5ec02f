/*
 * Receives a cover URL found in the background, which may be null.
 */
package com.galsaza.store;

public interface ArtUrlCallback {
	void onResult(String url);
}
