/*
 * Sets the loaded bitmap on the owner's row cover image, and onLoaded posts it to the adapter's
 * shared handler when blurring that bitmap gave a result.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;

final class CachedBitmapRunnable implements Runnable {
	final AlbumArtLoadCallback owner;
	final Bitmap bitmap;

	CachedBitmapRunnable(final AlbumArtLoadCallback callback,
			final Bitmap bitmap) {
		owner = callback;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		owner.holder.coverImage.setImageBitmap(bitmap);
	}
}
