/*
 * Draws the header image of the live album fragment: placeholders are applied through ImageHelper
 * using the fragment's activity, and each loaded bitmap goes to
 * BannerReflector.applyReflectedBanner for the target view.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class AlbumImageCallback implements ImageLoadCallback
{
    private final AlbumDetailFragment2 fragment;

    AlbumImageCallback(AlbumDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPlaceholder(
        ImageView target, int drawableResourceId
    )
    {
        ImageHelper.applyPlaceholder(
            target, this.fragment.getActivity(), drawableResourceId);
    }

    @Override
    public final void onLoaded(
        ImageView target, Bitmap bitmap
    )
    {
        BannerReflector.applyReflectedBanner( target, bitmap );
    }
}
