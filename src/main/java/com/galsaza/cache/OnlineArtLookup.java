/*
 * Resolves a picture URL by numeric ids: the album picture by albumId first, then the singer
 * picture by singerId. An answer is accepted only when its data echoes the requested album id or
 * the exact artist name.
 */
package com.galsaza.cache;

import android.text.TextUtils;

import org.json.JSONObject;

import com.galsaza.model.AlbumInfo;

public final class OnlineArtLookup {
	static String albumUrlTemplate = "http://api.dongting.com/song/album/%s";
	static String singerUrlTemplate = "http://api.dongting.com/song/singer/%s?detail=false";
	static String ttpodUrlTemplate = "http://lp.music.ttpod.com/pic/down?artist=%s";

	public static String lookupPic(AlbumInfo albumInfo) {

		String url = null;
		url = searchAlbumPic(albumInfo);
		// The literal text "null" is treated the same as no album picture.
		if (url == null || url.equals("null")) {
			url = searchSingerPic(albumInfo);
		}

		return url;
	}

	private static String searchAlbumPic(AlbumInfo albumInfo) {
		String json = null;
		json = String.format(albumUrlTemplate, new Object[] { Long.valueOf(albumInfo.albumId) });

		// 请求数据
		json = HttpUtil.httpGet(json);
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		String pic = null;
		try {
			// 提取出图片url
			JSONObject result = new JSONObject(json);
			if (result.has("data")) {
				JSONObject data = result.getJSONObject("data");
				// A response for a different album is ignored.
				if (data.has("albumId") && data.getLong("albumId") == albumInfo.albumId) {
					pic = data.getString("picUrl");
				}
			}
		} catch (Exception e) {
		}

		return pic;
	}

	private static String searchSingerPic(AlbumInfo albumInfo) {
		String pic = null;
		String json = null;
		// 请求url
		json = String.format(singerUrlTemplate, new Object[] { Long.valueOf(albumInfo.singerId) });

		// 请求数据
		json = HttpUtil.httpGet(json);
		// Any exception while parsing leaves pic null.
		try {
			// 提取出图片url
			JSONObject result = new JSONObject(json);
			if (result.has("data")) {
				JSONObject data = result.getJSONObject("data");
				// The name must equal the artist exactly, including case.
				if (data.has("name") && data.getString("name").equals(albumInfo.artist)) {
					pic = data.getString("picUrl");
				}
			}
		} catch (Exception e) {
		}
		return pic;
	}
}
