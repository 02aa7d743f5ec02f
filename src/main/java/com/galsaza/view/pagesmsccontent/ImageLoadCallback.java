/*
 * Image-loader callback bound to a FavoriteListFragment. While an image is pending it sets the
 * placeholder through ImageHelper, using the fragment's activity. Once the bitmap arrives it
 * passes it to BannerReflector to draw the reflected banner. The interface is fully qualified
 * because this class reuses its simple name.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class ImageLoadCallback implements com.galsaza.store.image.ImageLoadCallback {
    final FavoriteListFragment fragment;

    ImageLoadCallback(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlaceholder(ImageView imageView, int placeholderId) {
        ImageHelper.applyPlaceholder(imageView, this.fragment.getActivity(), placeholderId);
    }

    @Override
    public final void onLoaded(ImageView imageView, Bitmap bm) {
        BannerReflector.applyReflectedBanner(imageView, bm);
    }
}
