/*
 * Receives the cover URL found by ArtUrlFetcher, stores a non-null URL in the AlbumArtLoader
 * cache, and then shows it in the target view.
 */
package com.galsaza.store;

import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.image.ImageLoadCallback;

final class ArtLoadCallback implements ArtUrlCallback {
	final AlbumArtLoader loader;
	final AlbumInfo item;
	final ImageView view;
	final ImageLoadCallback callback;
	ArtLoadCallback(AlbumArtLoader loader, AlbumInfo item, ImageView img) {
		this.loader = loader;
		this.item = item;
		this.view = img;
		// No image-load listener is ever set, so displayImage always receives null here.
		this.callback = null;
		
	}
	
	@Override
	public final void onResult(String url) {
		if (url != null)
			loader.putCache(item, url);

		if (AlbumArtLoader.loader != null) {
			AlbumArtLoader.loader.displayImage(url, view, R.drawable.global_images,
					callback);
		}
	}
	
}
