/*
 * Image-load callback for the page's header picture, created in onActivityCreated and passed to
 * ImageLoader2.displayImage. While the image loads, the placeholder state goes to ImageHelper
 * together with the activity. Once a bitmap arrives, it is handed with the view to
 * BannerReflector.applyReflectedBanner.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class ImageLoadListener implements ImageLoadCallback
{
    final TidalTracksFragment fragment;

    ImageLoadListener(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void onPlaceholder(ImageView imageView, int state)
    {
        ImageHelper.applyPlaceholder(imageView, fragment.getActivity(), state);
    }

    @Override
    public final void onLoaded(ImageView imageView, Bitmap bitmap)
    {
        BannerReflector.applyReflectedBanner(imageView, bitmap);
    }
}
