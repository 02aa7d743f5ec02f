/*
 * Sets either the cached bitmap or, when none was cached, the resource id on the owner's row
 * cover. onPlaceholder posts it for rows whose device is not the active one.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;

final class ImageSetRunnable implements Runnable {
	final AlbumArtLoadCallback owner;
	final boolean hasBitmap;
	final Bitmap bitmap;
	final int resId;

	ImageSetRunnable(final AlbumArtLoadCallback callback, boolean cached,
			Bitmap blurredBitmap, int loading_flag) {
		owner = callback;
		this.hasBitmap = cached;
		this.bitmap = blurredBitmap;
		this.resId = loading_flag;
	}

	@Override
	public void run() {
		if (hasBitmap) {
			owner.holder.coverImage
					.setImageBitmap(bitmap);
		} else {
			owner.holder.coverImage
					.setImageResource(resId);
		}
	}

}
