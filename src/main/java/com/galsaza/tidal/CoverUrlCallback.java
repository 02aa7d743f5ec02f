/*
 * Receives either a built artwork URL or an error signal.
 */
package com.galsaza.tidal;

public interface CoverUrlCallback {
	public abstract void onError();

	public abstract void onCoverUrl(String url);
}
