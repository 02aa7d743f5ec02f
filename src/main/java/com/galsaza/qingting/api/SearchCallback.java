/*
 * Implementers must handle a null list in onLoadSuccess; onLoadError reports a failed search.
 */
package com.galsaza.qingting.api;

import com.galsaza.media.detail.MediaDetailBase;

import java.util.List;

/**
 * Receives the results of the QingtingApi searches; the list is null when nothing was found.
 */
public interface SearchCallback {
	void onLoadSuccess(List<MediaDetailBase> items);

	void onLoadError();
}
