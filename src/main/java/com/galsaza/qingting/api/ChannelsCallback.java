/*
 * Implemented by callers of the paged QingtingApi requests; the handlers pass a non-null list,
 * which is empty when the parser returned null.
 */
package com.galsaza.qingting.api;

import com.galsaza.media.MediaBase;

import java.util.List;

/**
 * Receives one page of channels or programs. total is the item count the server reports for the
 * whole list (0 when it reports none), so callers can tell when every page has been loaded.
 */
public interface ChannelsCallback {
	void onSuccess(int total, List<MediaBase> items);

	void onFailure();
}
