/*
 * Background job for ArtworkCache.loadArtwork. It reports a media-store bitmap through
 * onBitmapLoaded if there is one. Otherwise it reports an art URL, either the album's own or one
 * from searchArtUrl, through onUrlLoaded.
 */
package com.galsaza.cache;

import android.graphics.Bitmap;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.galsaza.model.AlbumInfo;

final class ArtworkLookupTask implements Runnable {
	final ArtworkCache owner;

	private SongHolder song;

	ArtCallback listener;

	public ArtworkLookupTask(ArtworkCache cache, SongHolder songHolder, ArtCallback artCallback) {
		this.owner = cache;
		this.song = songHolder;
		this.listener = artCallback;
	}

	@Override
	public final void run() {
		String str = null;

		// 10 is the value of Process.THREAD_PRIORITY_BACKGROUND.
		Process.setThreadPriority(10);

		// 取信息
		AlbumInfo albumInfo = null;
		if (this.song != null) {
			albumInfo = this.song.info;
		}

		// 得到专辑图片
		Bitmap bitmap = ArtworkCache.queryAlbumBitmap(albumInfo);
		// With no listener, a found bitmap is not reported and the URL search still runs.
		if (bitmap != null && listener != null) {
			listener.onBitmapLoaded(bitmap, albumInfo);
			return;
		}

		// 通过web service 搜索url
		if (albumInfo != null) {
			str = albumInfo.albumArtUri;

			if (str == null || !URLUtil.isValidUrl(str)) {
				str = owner.searchArtUrl(albumInfo);
			}
			if (str == null) {
				str = "";
			}
		}

		// Records the URL even when it is empty.
		owner.cacheUrl(albumInfo, str);

		// Only a non-empty URL reaches the listener, so a failed search produces no callback.
		if (listener != null && !TextUtils.isEmpty(str)) {
			listener.onUrlLoaded(str, albumInfo);
		}

	}
}
