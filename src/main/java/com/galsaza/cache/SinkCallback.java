/*
 * Forwards every loaded cover, null included, to PlayerEventNotifier.notifyCover.
 */
package com.galsaza.cache;

import android.graphics.Bitmap;

import com.galsaza.display.PlayerEventNotifier;

final class SinkCallback implements BitmapCallback {
	final DefaultArtworkCache owner;

	SinkCallback(DefaultArtworkCache cache) {
		this.owner = cache;
	}

	@Override
	public final void onLoaded(Bitmap bitmap) {
		PlayerEventNotifier.getInstance().notifyCover(bitmap);
	}
}
