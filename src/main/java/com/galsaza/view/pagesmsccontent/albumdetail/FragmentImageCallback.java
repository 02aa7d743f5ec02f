/*
 * Image-load callback for the album header. While the large thumbnail loads, ImageHelper draws the
 * placeholder resource using the fragment's activity. Once a bitmap arrives, BannerReflector
 * applies it to the header ImageView as a reflected banner.
 */
package com.galsaza.view.pagesmsccontent.albumdetail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class FragmentImageCallback implements ImageLoadCallback {
	final AlbumDetailFragment fragment;
	
	FragmentImageCallback(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onPlaceholder(
			ImageView imageView, int defaultImage) {
		ImageHelper.applyPlaceholder(imageView, fragment.getActivity(),
				defaultImage);
	}
	
	@Override
	public final void onLoaded(
			ImageView imageView, Bitmap bitmap) {
        BannerReflector.applyReflectedBanner(
        		imageView, bitmap);
	}
}
