/*
 * Image-load callback tied to an AlbumDetailFragment: placeholders are applied through ImageHelper
 * using that fragment's activity, and each loaded bitmap is passed to
 * BannerReflector.applyReflectedBanner for the target view.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class PlaylistImageCallback implements ImageLoadCallback
{
    /**
     * Used only to supply the activity for placeholder drawables.
     */
    private final AlbumDetailFragment fragment;

    PlaylistImageCallback(AlbumDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPlaceholder(
        ImageView target,
        int drawableResourceId
    )
    {
        ImageHelper
            .applyPlaceholder(
            target, this.fragment.getActivity(), drawableResourceId );
    }

    @Override
    public final void onLoaded(
        ImageView target, Bitmap bitmap
    )
    {
        BannerReflector.applyReflectedBanner(
            target, bitmap );
    }
}
