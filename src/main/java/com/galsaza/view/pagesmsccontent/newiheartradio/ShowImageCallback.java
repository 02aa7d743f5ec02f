/*
 * Image-loader callback for the podcast header. It draws the placeholder through ImageHelper and
 * the loaded bitmap through BannerReflector.applyReflectedBanner.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

/** 图片获取后的回调 **/
final class ShowImageCallback implements ImageLoadCallback {
    final PodcastDetailFragment parent;

    ShowImageCallback(PodcastDetailFragment fragment) {
        parent=fragment;
    }

    @Override
    public final void onPlaceholder(final ImageView imgView, final int resID) {
        // The placeholder needs the activity, so it is skipped when the fragment is detached and
        // getActivity returns null.
        if (parent.getActivity() != null) {
            ImageHelper.applyPlaceholder(imgView, parent.getActivity(), resID);
        }
    }

    @Override
    public final void onLoaded(final ImageView imgView, final Bitmap bitmap) {
        BannerReflector.applyReflectedBanner(imgView, bitmap);
    }
}
