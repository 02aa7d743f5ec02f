/*
 * Sets one bitmap on the owning callback's row cover image, and AlbumArtLoadCallback.onLoaded runs
 * it on the UI thread when a bitmap arrived.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;

final class BitmapSetRunnable implements Runnable {
	final AlbumArtLoadCallback owner;
	final Bitmap bitmap;

	BitmapSetRunnable(final AlbumArtLoadCallback callback, final Bitmap bitmap) {
		owner = callback;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		owner.holder.coverImage.setImageBitmap(bitmap);

	}
}
