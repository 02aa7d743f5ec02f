/*
 * Callbacks for ArtworkLookupTask, which reports either an art URL or a locally found bitmap.
 */
package com.galsaza.cache;

import android.graphics.Bitmap;

import com.galsaza.model.AlbumInfo;

public abstract interface ArtCallback {
	public abstract void onUrlLoaded(String url, AlbumInfo albumInfo);

	public abstract void onBitmapLoaded(Bitmap bitmap, AlbumInfo albumInfo);
}
