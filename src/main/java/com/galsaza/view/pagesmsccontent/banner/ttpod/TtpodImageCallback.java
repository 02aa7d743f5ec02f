/*
 * Image-loader callback for the header banner. Placeholder requests go to ImageHelper with the
 * fragment's activity. Loaded bitmaps go to BannerReflector, which builds the blurred-sides banner
 * and sets it from the UI thread.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class TtpodImageCallback implements ImageLoadCallback {

	TtpodImageCallback(TtpodFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onPlaceholder(ImageView imageview, int i) {
		ImageHelper.applyPlaceholder(imageview, fragment.getActivity(), i);
	}

	@Override
	public final void onLoaded(ImageView imageview, Bitmap bitmap) {
		BannerReflector.applyReflectedBanner(imageview, bitmap);
	}
	
	private final TtpodFragment fragment;
}
