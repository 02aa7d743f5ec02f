/*
 * Puts the picture for the favourites header onto its ImageView. The loader calls onPlaceholder
 * first and onLoaded once the bitmap is ready.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;

/**
 * Shows the favourites header picture (the first favourite track's cover) or its placeholder.
 */
final class ImageCallback implements ImageLoadCallback {
    final TidalMyMusicFragment fragment;

    ImageCallback(TidalMyMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaceholder(ImageView view, int resId) {
        // The placeholder resource is shown until, or instead of, the loaded bitmap.
        view.setImageResource(resId);
    }

    @Override
    public void onLoaded(ImageView view, Bitmap bitmap) {
        // The loaded bitmap replaces the placeholder on the same view.
        view.setImageBitmap(bitmap);
    }
}
