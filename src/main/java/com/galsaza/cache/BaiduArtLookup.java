package com.galsaza.cache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.model.AlbumInfo;

public final class BaiduArtLookup {
	/**
	 * Returns the songid of the first search hit whose artist matches, or null.
	 */
	private static String searchSongId(AlbumInfo info) {
		String key = null;

		String title = info.title;
		title = title.replaceAll("\\(.*\\)", "");
		title = title.replaceAll("<.*>", "");
		title = title.replaceAll("\\[.*\\]", "");
		// Removing (...), <...> and [...] greedily can empty the title, in which case no request
		// is made.
		if (title.trim().length() == 0) {
			return null;
		}

		try {
			key = String
					.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s",
							new Object[] { URLEncoder.encode(title, "utf-8"), System.currentTimeMillis() + "" });
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			key = null;
		}

		if (key == null) {
			return null;
		}

		String json = HttpUtil.httpGet(key);
		if (json != null) {
			// strip the JSONP wrapper
			json = json.replace("/**/(", "");
			json = json.replace(");", "");

			JSONObject result;
			try {
				result = new JSONObject(json);
				if (result.has("song")) {
					result = new JSONObject(json);
					JSONArray songList = result.getJSONArray("song");

					// Both sides are cleaned the same way and upper-cased, so the match ignores
					// case. Example: artist "Foo" matches the hit "Foo & Bar" because "FOO & BAR"
					// contains "FOO".
					String artistKey = info.artist;
					artistKey = artistKey.replaceAll("\\(.*\\)", "");
					artistKey = artistKey.replaceAll("<.*>", "");
					artistKey = artistKey.replaceAll("\\[.*\\]", "").toUpperCase();
					for (int i = 0; i < songList.length(); i++) {
						JSONObject item = (JSONObject) songList.get(i);
						String currArtist = item.getString("artistname");
						currArtist = currArtist.replaceAll("\\(.*\\)", "");
						currArtist = currArtist.replaceAll("<.*>", "");
						currArtist = currArtist.replaceAll("\\[.*\\]", "").toUpperCase();
						// An artist key that is empty after cleaning is contained in every name,
						// so the first hit is taken.
						if (currArtist.contains(artistKey)) {
							return item.getString("songid");
						}
					}

					// A "song" array with no match returns null; a response without "song" also
					// ends in null.
					return null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * The search is sent with the upper-cased artist, but hits are compared case-sensitively
	 * against the cleaned artist.
	 */
	private static String searchArtistPic(AlbumInfo info) {
		String key = null;
		String json = null;

		String artist = info.artist;
		artist = artist.replaceAll("\\(.*\\)", "");
		artist = artist.replaceAll("<.*>", "");
		artist = artist.replaceAll("\\[.*\\]", "");
		if (artist.trim().length() == 0) {
			return null;
		}

		try {
			json = String
					.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s",
							new Object[] { URLEncoder.encode(artist.toUpperCase(), "utf-8"),
									System.currentTimeMillis() + "" });
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			json = null;
		}

		if (json == null) {
			return null;
		}

		json = HttpUtil.httpGet(json);
		if (json != null) {
			json = json.replace("/**/(", "");
			json = json.replace(");", "");

			String artistId = null;
			try {
				JSONObject result = new JSONObject(json);
				// A response with no "artist" array stops the lookup before the info request.
				if (!result.has("artist")) {
					return null;
				}
				result = new JSONObject(json);

				JSONArray artistItems = result.getJSONArray("artist");

				for (int i = 0; i < artistItems.length(); i++) {
					JSONObject item = (JSONObject) artistItems.get(i);
					String artistName = item.getString("artistname");
					artistName = artistName.replaceAll("\\(.*\\)", "");
					artistName = artistName.replaceAll("<.*>", "");
					artistName = artistName.replaceAll("\\[.*\\]", "");
					if (artistName.contains(artist)) {
						artistId = item.getString("artistid");
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				artistId = null;
			}

			// The second request fetches artist details by the id from the first match.
			String requestUrl = String
					.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.artist.getInfo&format=json&callback=&tinguid=%s&_=%s",
							new Object[] { artistId, System.currentTimeMillis() + "" });
			json = HttpUtil.httpGet(requestUrl);

			if (json != null) {
				json = json.replace("/**/(", "");
				json = json.replace(");", "");
				try {
					JSONObject resultSec = new JSONObject(json);
					// pic_premium is preferred over avatar_big, and the same order is used in
					// lookupPic.
					if (resultSec.has("pic_premium")) {
						key = resultSec.getString("pic_premium");
					} else if (resultSec.has("avatar_big")) {
						key = resultSec.getString("avatar_big");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return key;

	}

	/**
	 * The result is null when every step fails.
	 */
	public static String lookupPic(AlbumInfo info) {
		String pic = null;

		String songId = searchSongId(info);
		if (songId == null) {
			pic = searchArtistPic(info);
		} else {
			String requestUrl = String
					.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.song.play&songid=%s",
							new Object[] { songId });

			// If this request returns nothing, the method returns null without the artist
			// fallback.
			String json = HttpUtil.httpGet(requestUrl);

			if (json != null) {
				json = json.replace("/**/(", "");
				json = json.replace(");", "");
				try {
					JSONObject result = new JSONObject(json);
					result = result.getJSONObject("songinfo");
					if (result.has("pic_premium")) {
						pic = result.getString("pic_premium");
					} else if (result.has("avatar_big")) {
						pic = result.getString("avatar_big");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Also covers a response without "songinfo", which throws inside the try and
				// leaves pic null.
				if (pic == null) {
					// 内容里没图片信息,去搜歌手信息
					pic = searchArtistPic(info);
				}
			}
		}

		return pic;
	}
}
