/*
 * Finishes a row's cover placeholder on the handler's thread. The resource is set only when no
 * cached bitmap has gone on the cover, and the progress view is hidden when no blurred bitmap was
 * produced.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

final class ImageLoadRunnable implements Runnable {

	MediaViewHolder holder;
	int resId;
	Bitmap bitmap = null;
	Context context;
	private boolean cached = false;

	public ImageLoadRunnable(MediaViewHolder _holder, int _resId,
			Bitmap _bitmap, Context _context, boolean _cached) {
		super();

		holder = _holder;
		resId = _resId;
		bitmap = _bitmap;
		context = _context;
		cached = _cached;
	}

	@Override
	public void run() {
		int defaut_ImgId = resId;

		if (!cached)
			holder.coverImage.setImageResource(defaut_ImgId);
		try {
			// A non-null bitmap leaves the progress view as it was.
			if (bitmap == null)
				holder.progressView.setVisibility(View.GONE);
		} catch (Exception e) {
			holder.progressView.setVisibility(View.GONE);
		}
	}

}
