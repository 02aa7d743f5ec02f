/*
 * Image-load callback for the favorites header: while a cover loads, it asks ImageHelper to show
 * the given placeholder resource using the fragment's activity. Once the bitmap arrives, it passes
 * it to BannerReflector.applyReflectedBanner for that image view.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class CoverImageCallback implements ImageLoadCallback {

	final FavoriteFragment fragment;
	
    CoverImageCallback(FavoriteFragment fragment) {
          this.fragment = fragment;
    }

    @Override
    public final void onPlaceholder(ImageView imageView,int defaultRes) {
		ImageHelper.applyPlaceholder(imageView, fragment.getActivity(), defaultRes);
    }

	
    @Override
    public final void onLoaded(ImageView imageView, Bitmap bmp) {
    	BannerReflector.applyReflectedBanner(imageView, bmp);
    }
}
