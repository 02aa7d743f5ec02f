/*
 * Callback through which AlbumLoader delivers a parsed list or the error that stopped it.
 */
package com.galsaza.store.ximalaya;

import java.util.List;

/**
 * Receives a list loaded by AlbumLoader, or why it failed.
 */
public interface AlbumCallback {
	void onSuccess(List<XimalayaItem> items);

	void onFailure(Throwable error);
}
