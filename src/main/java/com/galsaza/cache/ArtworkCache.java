/*
 * Finds cover art for a song and hands it to a callback on a pool thread. loadBitmap timestamps
 * each request in pendingKeys and queues a LoadCompletionTask; completeLoad serves only the newest
 * request. It tries the device media store first, then the album's own art URL, then URLs found by
 * searchArtUrl through two online lookups, and then a local cover file. Found URLs and bitmaps go
 * into two static caches shared by every instance. loadArtwork is a lighter path:
 * ArtworkLookupTask reports a media-store bitmap or a URL without going through pendingKeys.
 */
package com.galsaza.cache;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.image.CoverLoader;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.utils.image.LruBitmapCache;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArtworkCache {
	/**
	 * Maps encodeKey(albumInfo) to an art URL; cacheUrl empties it once it holds more than 1000
	 * entries.
	 */
	static final HashMap<String, String> urlCache;

	/**
	 * Bitmaps keyed by art URL; cacheBitmap clears it when size() reports more than 16.
	 */
	static final LruBitmapCache memoryCache;

	/**
	 * Request timestamps in a synchronized sorted map, so lastKey() is always the latest
	 * loadBitmap call still pending.
	 */
	SortedMap<Long, String> pendingKeys;

	/**
	 * Ten worker threads; every callback from this class runs on one of them, not on the caller's
	 * thread.
	 */
	ExecutorService executor;

	/**
	 * Null until the first loadBitmap; resolveBitmap reads it, and it is only reached through
	 * completeLoad after loadBitmap has set it.
	 */
	private CoverLoader localCache;

	private static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

	static {
		urlCache = new HashMap<String, String>(60);
		memoryCache = new LruBitmapCache();
	}

	public ArtworkCache() {
		this.pendingKeys = Collections.synchronizedSortedMap(new TreeMap());
		this.executor = Executors.newFixedThreadPool(10);
		this.localCache = null;
	}

	/**
	 * Every call is processed, because this path never touches pendingKeys and no later call can
	 * supersede it.
	 */
	public final void loadArtwork(SongHolder song, ArtCallback callback) {
		this.executor.execute(new ArtworkLookupTask(this, song, callback));
	}

	public final void loadBitmap(SongHolder song, BitmapCallback callback) {
		// A new CoverLoader is built on every call and replaces the shared one, which
		// resolveBitmap uses for file lookups.
		this.localCache = new CoverLoader(WAApplication.instance.getBaseContext());
		// The timestamp is the ticket completeLoad compares against pendingKeys.lastKey().
		long storeKey = System.currentTimeMillis();
		this.pendingKeys.put(Long.valueOf(storeKey), "");
		this.executor.execute(new LoadCompletionTask(this, storeKey, song, callback));
	}

	// Only the newest pending request is served; superseded requests are dropped without a callback.
	final synchronized void completeLoad(long storeKey, SongHolder song, BitmapCallback callback) {
		// Being synchronized, this method runs one task at a time per instance. Example: with keys
		// 100 and 105 pending, the task for 100 sees lastKey 105, removes 100 and returns
		// silently; the task for 105 then finds itself last and is served. An empty map also ends
		// the call without a callback.
		if (!this.pendingKeys.isEmpty()) {
			long currentKey = ((Long) this.pendingKeys.lastKey()).longValue();
			if (currentKey != storeKey) {
				this.pendingKeys.remove(Long.valueOf(storeKey));
			} else {
				this.pendingKeys.remove(Long.valueOf(currentKey));
				AlbumInfo albumInfo = null;
				if (song != null) {
					albumInfo = song.info;
				}
				Bitmap bitmap = null;
				if (albumInfo != null) {

					// A match in the device media store wins over every network source.
					bitmap = queryAlbumBitmap(albumInfo);
					if (bitmap == null) {

						// When this check on sourceType passes, the search path is used even if
						// the track carries its own URL.
						if (org.teleal.cling.support.c.a.e.b.e(albumInfo.sourceType)) {
							bitmap = resolveBitmap(albumInfo);
						} else {
							String artUrl = albumInfo.albumArtUri;
							if (artUrl != null && URLUtil.isValidUrl(artUrl)) {
								// The URL is recorded so getCachedUrl finds it for this title,
								// album and artist.
								cacheUrl(albumInfo, artUrl);
								bitmap = memoryCache.get(artUrl);
								if (bitmap == null) {
									bitmap = HttpUtil.downloadBitmap(artUrl);
									cacheBitmap(artUrl, bitmap);
								}
							} else {
								bitmap = resolveBitmap(albumInfo);
							}

						}
					}
				}
				// The current request always gets a callback, with a null bitmap when no song,
				// info or art was found.
				if (callback != null) {
					callback.onLoaded(bitmap);
				}
			}
		}
	}

	/**
	 * Returns a cached URL when one exists. Otherwise it tries candidate names in order: the
	 * artist variants from splitArtists, then the text inside each parenthesis of the title. For
	 * each name it runs the first online lookup and falls back to the second.
	 */
	final String searchArtUrl(AlbumInfo albumInfo) {
		String keyUrl = this.getCachedUrl(albumInfo);
		if (keyUrl == null) {
			String title = albumInfo.title == null ? "" : albumInfo.title;
			String artist = albumInfo.artist;

			// The first entry is always the whole cleaned artist, so the list is empty only when
			// artist is null.
			List<String> nameList = splitArtists(artist);
			List<String> titleInfo = new ArrayList<String>();

			// 匹配全角括号内的内容
			String cleanTitle = title.replace("（", "(").replace("）", ")");
			// The match is greedy, so for "Song (Live)" the group is "Live", but in "X (a) (b)"
			// the single group is "a) (b".
			Pattern rex = Pattern.compile("\\((.*)\\)");
			Matcher rm = rex.matcher(cleanTitle);
			while (rm.find()) {
				String str = rm.group(1).trim();
				if (str.length() > 0) {
					titleInfo.add(str);
				}
			}

			nameList.addAll(titleInfo);
			if (nameList.size() > 0) {

				// Example: artist "A & B" and title "Song（Live）" give the names "A & B", "A", "&",
				// "B", "A", "B", then "Live".
				for (String str : nameList) {
					if (TextUtils.isEmpty(str)) {
						continue;
					}
					AlbumInfo tmp = new AlbumInfo();
					tmp.copyFrom(albumInfo);
					tmp.artist = str;

					// The copy keeps every other field of the album and swaps only the artist, so
					// each lookup tries one candidate name.
					keyUrl = OnlineArtLookup.lookupPic(tmp);
					if (keyUrl == null || !URLUtil.isValidUrl(keyUrl)) {
						keyUrl = BaiduArtLookup.lookupPic(tmp);
					}
					// The search stops at the first non-null result, even one that fails
					// isValidUrl. If the last name tried finds nothing, keyUrl ends up null.
					if (keyUrl != null) {
						break;
					}
				}
			} else {
				// With no names to try, the result is the empty string, which the check below
				// keeps out of the cache.
				keyUrl = "";
			}

			if (!TextUtils.isEmpty(keyUrl)) {
				this.cacheUrl(albumInfo, keyUrl);
			}
		}

		return keyUrl;
	}

	/**
	 * Uses two media-store queries. The first finds album_id from a track with the same title and
	 * duration. The second reads the album's album_art file path, which is then decoded at full
	 * size.
	 */
	public static Bitmap queryAlbumBitmap(AlbumInfo albumInfo) {

		if (albumInfo == null || TextUtils.isEmpty(albumInfo.title)) {
			return null;
		}

		String coverPath = null;
		try {

			int albumId = 0;
			String[] coverCols = { "album_id" };
			String whereCond = "title=? and duration=?";
			String[] averArgs = { albumInfo.title, String.valueOf(albumInfo.duration) };
			Cursor coverQuery = WAApplication.instance.getApplicationContext().getContentResolver()
					.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, coverCols, whereCond, averArgs, "title_key");

			if (coverQuery != null) {
				if (coverQuery.getCount() > 0 && coverQuery.getColumnCount() > 0) {
					coverQuery.moveToFirst();
					// If nothing matched, albumId stays 0 and the second query asks for album 0. A
					// null or non-numeric id throws, and the catch below returns null.
					albumId = Integer.parseInt(coverQuery.getString(0));
				}
				coverQuery.close();
			}

			String[] columns = { "album_art" };
			Cursor cover = WAApplication.instance.getApplicationContext().getContentResolver()
					.query(Uri.parse("content://media/external/audio/albums/" + Integer.toString(albumId)), columns, null,
							null, null);
			if (cover != null) {
				if (cover.getCount() > 0 && cover.getColumnCount() > 0) {
					cover.moveToNext();
					coverPath = cover.getString(0);
				}
				cover.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			coverPath = null;
		}

		// An OutOfMemoryError or any other failure while decoding gives null rather than
		// propagating.
		if (coverPath != null) {
			try {
				return BitmapFactory.decodeFile(coverPath);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Throwable localThrowable) {

			}
		}
		return null;
	}

	/**
	 * Reads the file twice: the first pass reads only the image bounds, and the second decodes
	 * with the sample size chosen from them for a 100 by 100 target. Any Throwable, including a
	 * missing stream, yields null.
	 */
	private static Bitmap decodeSampled(File file) {
		Bitmap bitmap = null;

		if (file.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();

			try {
				options.inJustDecodeBounds = true;

				FileInputStream fis = new FileInputStream(file);
				BitmapFactory.decodeStream(fis, null, options);
				fis.close();

				options.inJustDecodeBounds = false;
				options.inDither = false;
				options.inPurgeable = true;
				int sampleSize = ImageLoader2.calculateInSampleSize(options, 100, 100);
				options.inSampleSize = sampleSize;
				fis = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(fis, null, options);
				fis.close();

			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * Builds the name CoverLoader uses for a local cover file. It is null when the info is null or
	 * when title, artist and album are all empty.
	 */
	public static String makeKey(AlbumInfo albumInfo) {
		String key = null;
		if (albumInfo == null) {
			return null;
		}
		if (TextUtils.isEmpty(albumInfo.title) && TextUtils.isEmpty(albumInfo.artist)
				&& TextUtils.isEmpty(albumInfo.album)) {
			return null;
		}

		// The two placeholder spellings count as having no art URI.
		if (albumInfo.albumArtUri != null && albumInfo.albumArtUri.length() > 0 && !albumInfo.albumArtUri.equals("un_known")
				&& !albumInfo.albumArtUri.equals("unknown")) {
			key = albumInfo.albumArtUri;
		} else {

			// Example: creator null and title "Song" give "_Song". Because of the underscore, this
			// branch never yields an empty key.
			String creator = albumInfo.creator == null ? "" : albumInfo.creator;
			String title = albumInfo.title == null ? "" : albumInfo.title;
			key = creator + "_" + title;

			if (key == null || key.length() <= 0) {
				key = null;
			}
		}

		return key;

	}

	/**
	 * Returns the cleaned artist followed by its pieces. Each separator splits the whole cleaned
	 * string, so the same name can appear more than once.
	 */
	private static List<String> splitArtists(String artist) {
		List<String> li = new ArrayList<String>();
		if (artist == null) {
			return li;
		}
		// Greedy removal drops everything from the first "(" to the last ")", and likewise for 【】
		// and [] below.
		artist = artist.replaceAll("\\(.*\\)", "");
		artist = artist.replaceAll("（", "(").replaceAll("）", ")");
		artist = artist.replaceAll("【.*】", "");
		artist = artist.replaceAll("\\[.*\\]", "");
		artist = artist.trim();

		li.add(artist);

		String split;
		try {
			split = ";";
			if (artist.contains(split)) {
				String[] arr = artist.split(split);
				for (String item : arr) {
					// A piece that is only spaces trims to "" and is still added; searchArtUrl
					// skips empty names.
					if (item.length() > 0) {
						li.add(item.trim());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			split = "、";
			if (artist.contains(split)) {
				String[] arr = artist.split(split);
				for (String item : arr) {
					if (item.length() > 0) {
						li.add(item.trim());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			split = " ";
			if (artist.contains(split)) {
				String[] arr = artist.split(split);
				for (String item : arr) {
					if (item.length() > 0) {
						li.add(item.trim());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			split = "\\";
			if (artist.contains(split)) {
				// a lone backslash is not a valid regex, so split on it literally
				String[] arr = artist.split(Pattern.quote(split));
				for (String item : arr) {
					if (item.length() > 0) {
						li.add(item.trim());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			split = "&";
			if (artist.contains(split)) {
				String[] arr = artist.split(split);
				for (String item : arr) {
					if (item.length() > 0) {
						li.add(item.trim());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			split = "＆";
			if (artist.contains(split)) {
				String[] arr = artist.split(split);
				for (String item : arr) {
					if (item.length() > 0) {
						li.add(item.trim());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			split = "-";
			if (artist.contains(split)) {
				String[] arr = artist.split(split);
				for (String item : arr) {
					if (item.length() > 0) {
						li.add(item.trim());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return li;
	}

	/**
	 * A null URL is ignored. The map is emptied completely, not trimmed, once it passes 1000
	 * entries.
	 */
	synchronized void cacheUrl(AlbumInfo albumInfo, String url) {
		if (url != null) {
			if (urlCache.size() > 1000) {
				urlCache.clear();
			}
			urlCache.put(encodeKey(albumInfo), url);
		}
	}

	/**
	 * The cache is cleared before the put, so the new bitmap survives the reset.
	 */
	private synchronized void cacheBitmap(String url, Bitmap bm) {
		if (memoryCache.size() > 16) {
			memoryCache.clear();
		}
		if (url != null && bm != null) {
			memoryCache.put(url, bm);
		}
	}

	/**
	 * Concatenates title, album and artist, skipping nulls, so "AB" plus null plus "C" and "A"
	 * plus "BC" give the same key. The result is Base64 encoded with platform-default bytes.
	 */
	private static String encodeKey(AlbumInfo albumInfo) {
		String key = "";
		if (albumInfo.title != null) {
			key += albumInfo.title;
		}
		if (albumInfo.album != null) {
			key += albumInfo.album;
		}
		if (albumInfo.artist != null) {
			key += albumInfo.artist;
		}
		key = Base64.encodeToString(key.getBytes(), Base64.DEFAULT);
		return key;
	}

	private Bitmap resolveBitmap(AlbumInfo albumInfo) {
		Bitmap bitmap = null;

		String url = this.searchArtUrl(albumInfo);

		// The lookup order is memory by URL, then the local cover file named by makeKey, then a
		// download.
		bitmap = memoryCache.get(url);
		if (bitmap == null) {
			String fileName = ArtworkCache.makeKey(albumInfo);
			if (fileName != null && fileName.length() > 0) {
				bitmap = decodeSampled(localCache.getFile(fileName));
			}
		}

		if (bitmap == null) {

			// A null URL makes the download return null, and cacheBitmap ignores null bitmaps.
			bitmap = HttpUtil.downloadBitmap(url);
			cacheBitmap(url, bitmap);

		}

		return bitmap;
	}

	/** The track's picture kept in memory under its art URL, or null. */
	public static Bitmap getCachedBitmap(AlbumInfo albumInfo) {
		if (albumInfo == null || albumInfo.albumArtUri == null) {
			return null;
		}
		return memoryCache.get(albumInfo.albumArtUri);
	}

	/**
	 * Locks the instance while reading the shared static map.
	 */
	public final synchronized String getCachedUrl(AlbumInfo albumInfo) {
		return (String) urlCache.get(encodeKey(albumInfo));
	}
}
