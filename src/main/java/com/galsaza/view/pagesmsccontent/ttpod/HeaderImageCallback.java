/*
 * Supplies the image-loading hooks for the fragment's header image. A placeholder resource is
 * applied through ImageHelper using the fragment's activity, and a loaded bitmap is handed to
 * BannerReflector.applyReflectedBanner.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

//-------------------------------
// Callback
//-------------------------------

final class HeaderImageCallback implements ImageLoadCallback {

    /**
     * Read only for its activity, and only when a placeholder is applied, not at construction.
     */
    final TtpodContentFragment fragment;

    HeaderImageCallback(TtpodContentFragment pFrag) {
        fragment = pFrag;
    }

    @Override
    public void onPlaceholder(final ImageView pImg, final int pRes) {
        ImageHelper.applyPlaceholder(pImg, fragment.getActivity(), pRes);
    }

    @Override
    public void onLoaded(final ImageView pImg, final Bitmap pBitmap) {
        BannerReflector.applyReflectedBanner(pImg, pBitmap);
    }
}
