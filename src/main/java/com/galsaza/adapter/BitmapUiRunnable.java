/*
 * Puts the cached artwork bitmap on the owner's row cover image, and onPlaceholder runs it on the
 * UI thread for the active device.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;

final class BitmapUiRunnable implements Runnable {
	final AlbumArtLoadCallback owner;
	final Bitmap bitmap;

	BitmapUiRunnable(final AlbumArtLoadCallback callback,
			final Bitmap _originBitmap) {
		owner = callback;
		bitmap = _originBitmap;
	}

	@Override
	public void run() {
		owner.holder.coverImage.setImageBitmap(bitmap);
	}

}
