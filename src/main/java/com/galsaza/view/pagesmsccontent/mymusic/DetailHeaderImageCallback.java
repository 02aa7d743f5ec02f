/*
 * Image-load callback for the detail page header: the placeholder path sets a resource on the view
 * and the loaded path sets the bitmap, each acting only on the view it is handed.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;

/**
 * Shows the first song's picture, or the banner placeholder, in the page's header.
 */
final class DetailHeaderImageCallback implements ImageLoadCallback {
	final RecentlyPlayedDetailFragment owner;

	DetailHeaderImageCallback(RecentlyPlayedDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onPlaceholder(ImageView view, int placeholderRes) {
		view.setImageResource(placeholderRes);
	}

	@Override
	public final void onLoaded(ImageView view, Bitmap bitmap) {
		view.setImageBitmap(bitmap);
	}
}
