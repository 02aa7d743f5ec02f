/*
 * Image load callback for the track screen's header: shows a placeholder through the owning
 * fragment's activity and, once the bitmap arrives, draws it as a reflected banner.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class AlbumImageCallback implements ImageLoadCallback {
    /**
     * Fragment whose activity supplies the context for the placeholder.
     */
    final TidalTracksFragment owner;

    AlbumImageCallback(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onPlaceholder(ImageView view, int id) {
        ImageHelper.applyPlaceholder(view, owner.getActivity(), id);
    }

    @Override
    public final void onLoaded(ImageView view, Bitmap bitmap) {
        BannerReflector.applyReflectedBanner(view, bitmap);
    }
}
