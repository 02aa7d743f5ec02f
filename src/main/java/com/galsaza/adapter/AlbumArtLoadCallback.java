/*
 * Handles the cover art of one device row while an image loads: once loading starts it shows a
 * cached or default bitmap, and once it ends it shows the loaded bitmap. The adapter, row holder,
 * device and play status are captured at construction, and the play status's album info keys
 * ArtworkCache. View changes go to the activity's UI thread or the adapter's shared handler
 * through small Runnables. Which path runs depends on whether the row's device uuid equals the
 * active device's uuid.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.cache.ArtworkCache;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class AlbumArtLoadCallback implements ImageLoadCallback {
	final SortViewAdapter outer;
	final DeviceItem device;
	final MediaViewHolder holder;
	final PlayStatus info;

	AlbumArtLoadCallback(final SortViewAdapter adapter, final DeviceItem dev,
			final MediaViewHolder viewHolder,final PlayStatus status) {
		outer = adapter;
		device = dev;
		holder = viewHolder;
		info = status;
	}

	@Override
	public void onPlaceholder(final ImageView arg0, final int loading_flag) {
		// With no active device or an empty uuid on either side nothing is drawn, so the row keeps
		// its current image.
		if (WAApplication.instance.activeDevice == null
				|| TextUtils.isEmpty(WAApplication.instance.activeDevice.uuid)
				|| TextUtils.isEmpty(device.uuid)) {
			return;
		}

		// Rows for a device other than the active one get only the cached bitmap or, if none, the
		// loading_flag resource, and no blur is computed.
		if (!WAApplication.instance.activeDevice.uuid.equals(device.uuid)) {
			Bitmap blurredBitmap = ArtworkCache
					.getCachedBitmap(info.albumInfo);
			boolean cached = blurredBitmap != null;
			((Activity) outer.context).runOnUiThread(new ImageSetRunnable(this,
					cached, blurredBitmap, loading_flag));
			return;
		}

		Bitmap originalBitmap = ArtworkCache
				.getCachedBitmap(info.albumInfo);
		boolean cached = false;
		if (originalBitmap != null) {
			((Activity) outer.context).runOnUiThread(new BitmapUiRunnable(this,
					originalBitmap));
			cached = true;
		} else {
			// With nothing cached, the adapter's default icon is decoded so the blur step below
			// still has a bitmap to work on.
			Resources resources = outer.context.getResources();
			originalBitmap = BitmapFactory.decodeResource(resources,
					outer.getDefaultIcon());
		}
		// ImageLoadRunnable uses the blurred result only to hide the progress view when it is
		// null, and cached stops it from overwriting the cover with the resource.
		Bitmap blurredBitmap = SortViewAdapter.blurAlbumArt(holder,
				originalBitmap);
		SortViewAdapter.handler.post(new ImageLoadRunnable(holder,
				loading_flag, blurredBitmap, outer.context, cached));
	}

	@Override
	public void onLoaded(final ImageView arg0, final Bitmap arg1) {
		DeviceItem requestDevice = device;
		DeviceItem activeDevice = WAApplication.instance.activeDevice;
		if (requestDevice != null && activeDevice != null) {
			// A null load result gets the global_images placeholder, while a real bitmap is set on
			// the UI thread.
			if (arg1 == null) {
				ImageHelper.applyPlaceholder(holder.coverImage,
						outer.context, R.drawable.global_images);
			} else {
				Activity act = (Activity) outer.context;
				if (act != null) {
					act.runOnUiThread(new BitmapSetRunnable(this, arg1));
				}
			}
		}
		// Blur runs even for a null bitmap, and for the active device its result picks the last
		// step: non-null reposts the loaded bitmap through the handler, null falls back to
		// onPlaceholder.
		Bitmap blurredBitmap = SortViewAdapter.blurAlbumArt(holder,
				arg1);
		if (requestDevice == null || activeDevice == null) {
			return;
		} else if(!activeDevice.uuid.equals(requestDevice.uuid)){
			return;
		} else if (blurredBitmap != null) {
			SortViewAdapter.handler.post(new CachedBitmapRunnable(this, arg1));
		} else {
			onPlaceholder(null, R.drawable.global_images);
		}
	}

}
