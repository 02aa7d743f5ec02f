/*
 * Shows cover art for an album in an ImageView. It first looks for a cover URL in a shared
 * in-memory map keyed by title and artist. Otherwise it starts an ArtUrlFetcher whose
 * ArtLoadCallback stores the URL it finds and then displays it. Both paths draw through the one
 * static ImageLoader2 with the global_images placeholder.
 */
package com.galsaza.store;

import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model.AlbumInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class AlbumArtLoader {
	final int placeholderRes;
	final static ImageLoader2 loader;
	private final static HashMap<String, String> cache;
	static {
		loader = new ImageLoader2(WAApplication.instance);
		// Keeps insertion order, so the first keys in keySet are the oldest, and every instance
		// shares it.
		cache = new LinkedHashMap<String, String>(200);
	}

	public static AlbumArtLoader create() {
		return new AlbumArtLoader();
	}
	
	private AlbumArtLoader() {
		placeholderRes = R.drawable.global_images;
	}
	
	private synchronized String lookupCache(AlbumInfo item) {
		String k = null;

		// A null or blank title gets no key, so display always fetches. For example, title "Hey"
		// and artist "X" give the key "Hey###X".
		if (item != null && item.title != null && item.title.trim().length() != 0)
			k = String.format("%s###%s", item.title, item.artist);

		if ((k != null) && (cache.containsKey(k))) {
			return (String) cache.get(k);
		}
		return null;
	}
	
	public final void display(AlbumInfo item, ImageView img) {
		String url = lookupCache(item);

		if (url == null) {
			ArtUrlFetcher searcher = new ArtUrlFetcher(item);
			searcher.callback = new ArtLoadCallback(this, item, img);
			searcher.execute(new Void[0]);
		} else if (loader != null) {
			loader.displayImage(url, img, R.drawable.global_images, null);
		}
	}
	/* package */synchronized void putCache(AlbumInfo item, String url) {
		String k = String.format("%s###%s", item.title, item.artist);

		// An existing key keeps its first URL.
		if (!cache.containsKey(k)) {

			// evict the oldest entries once the cache grows too large
			if (cache.size() > 1000) {
				String[] keysInArray = new String[0];
				keysInArray = (String[]) cache.keySet()
						.toArray(keysInArray);

				// Removes the keys at positions 500 down to 0, which are the 501 oldest. A map of
				// 1001 entries keeps 500 before the new put.
				for (int i = 500; i >= 0; i--) {
					cache.remove(keysInArray[i]);
				}
			}

			cache.put(k, url);
		}
	}
	
}
