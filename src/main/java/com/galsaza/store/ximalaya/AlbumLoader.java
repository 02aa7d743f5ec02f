/*
 * Builds a Ximalaya open API URL for each kind of list and hands it to load. load fetches it
 * through HttpClientHelper, picks the array under the given key and converts it with parse. Every
 * path ends in exactly one call to onSuccess or onFailure.
 */
package com.galsaza.store.ximalaya;

import android.net.Uri;

import com.galsaza.http.HttpClientHelper;
import com.galsaza.http.TextResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the Ximalaya open API (3rd.ximalaya.com). Each answer is a JSON object holding its list
 * under one key ("categories", "subcategories", "albums" or "tracks"); pages hold 50 entries and
 * count from 1. The callback runs on the caller's thread.
 */
public final class AlbumLoader {

	private static final String HOST = "http://3rd.ximalaya.com";
	/**
	 * loadTracks spells out the same i_am and uni values in its format string instead of using
	 * this constant, so both places must change together.
	 */
	private static final String APP = "i_am=YOUR_XIMALAYA_APP_ID&uni=xxx";
	private static final int PAGE_SIZE = 50;

	public static void loadCategories(AlbumCallback callback) {
		load(HOST + "/categories?" + APP, "categories", callback);
	}

	public static void loadSubCategories(long categoryId, AlbumCallback callback) {
		load(HOST + "/categories/" + categoryId + "/subcategories?" + APP, "subcategories", callback);
	}

	public static void loadAlbums(long categoryId, int page, AlbumCallback callback) {
		// page is sent as given; nothing checks that it is 1 or more.
		load(HOST + "/categories/" + categoryId + "/albums?" + APP + "&per_page=" + PAGE_SIZE + "&page=" + page,
				"albums", callback);
	}

	public static void loadTracks(long albumId, int page, AlbumCallback callback) {
		load(String.format("%s/albums/%s/tracks?i_am=%s&per_page=%s&is_asc=true&page=%s&uni=xxx", HOST,
				albumId, "YOUR_XIMALAYA_APP_ID", PAGE_SIZE, page), "tracks", callback);
	}

	public static void searchAlbums(String keyword, int page, AlbumCallback callback) {
		// Uri.encode escapes the keyword, for example "jazz piano" becomes "jazz%20piano".
		load(HOST + "/search/albums?" + APP + "&q=" + Uri.encode(keyword) + "&per_page=" + PAGE_SIZE + "&page=" + page,
				"albums", callback);
	}

	private static void load(String url, final String key, final AlbumCallback callback) {
		HttpClientHelper.get(url, new TextResponseHandler() {
			@Override
			public void onText(String text) {
				List<XimalayaItem> items;
				try {
					// A body that is not a JSON object, a missing key, or a non-object array entry
					// all throw JSONException, which becomes onFailure.
					items = parse(new JSONObject(text).getJSONArray(key));
				} catch (JSONException e) {
					callback.onFailure(e);
					return;
				}
				// Called outside the try, so an exception thrown by the callback is not reported
				// again as onFailure.
				callback.onSuccess(items);
			}

			@Override
			public void onError(Throwable error) {
				callback.onFailure(error);
			}
		});
	}

	/**
	 * Package-private so other classes in this package can convert an array they fetched
	 * themselves. An empty array gives an empty list.
	 */
	static List<XimalayaItem> parse(JSONArray array) throws JSONException {
		List<XimalayaItem> items = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			XimalayaItem item = new XimalayaItem();
			// Missing numeric fields become 0 and missing text fields become empty strings, so one
			// item type serves categories, albums and tracks.
			item.id = obj.optLong("id");
			item.name = obj.optString("name");
			item.title = obj.optString("title");
			item.coverUrl = obj.optString("cover_url");
			// An absent play_url and a JSON null both become Java null, so playUrl can be tested
			// against null.
			item.playUrl = obj.has("play_url") && !obj.isNull("play_url") ? obj.getString("play_url") : null;
			JSONObject announcer = obj.optJSONObject("announcer");
			// announcer may be an object, read through its nickname, or a plain string. When it is
			// neither, the result is an empty string.
			item.announcer = announcer != null ? announcer.optString("nickname") : obj.optString("announcer");
			item.createdAt = obj.optLong("created_at");
			item.updatedAt = obj.optLong("updated_at");
			items.add(item);
		}
		return items;
	}
}
