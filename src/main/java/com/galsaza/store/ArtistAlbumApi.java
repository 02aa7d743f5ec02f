/*
 * Sends music search and list requests through HttpClientHelper and turns each JSON answer into
 * AlbumInfo entries for a LoadCallback. Every public method builds a URL and gives a ListHandler
 * two things: the kind of entry to parse (songs, albums or playlists) and whether the result is
 * paged. When the answer arrives, the handler parses it and calls either onPageLoaded or
 * onListLoaded. Songs go through MusicApi.parseSongs and AlbumEntry.toAlbumInfos, albums and
 * singers through MusicApi.parseAlbums, and playlists through parsePlaylists here.
 */
package com.galsaza.store;

import com.galsaza.http.HttpClientHelper;
import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;
import com.galsaza.onlinemusic.MusicApi;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Online song, album, singer and playlist search, and the song lists of one album or playlist.
 * Every answer is {"pageCount": n, "data": [...]}; songs, albums and singers have the shapes that
 * MusicApi parses, a playlist is {"id", "title", "creator", "pic_url", "count", "songlist": [{"songId", ...}]}.
 */
public final class ArtistAlbumApi {

	/**
	 * The placeholders are, in order, the search kind, the URL-encoded keyword and the page
	 * number; each page asks for 50 entries.
	 */
	private static final String SEARCH = "http://so.ard.iyyin.com/s/%s?q=%s&size=50&page=%s";

	/**
	 * Parser selectors for ListHandler; singer search reuses ALBUMS, so singers are parsed with
	 * the album parser.
	 */
	private static final int SONGS = 0;
	private static final int ALBUMS = 1;
	private static final int PLAYLISTS = 2;

	/**
	 * Song search is paged: the callback gets onPageLoaded with the answer's pageCount.
	 */
	public static void searchSongs(String keyword, int page, LoadCallback callback) {
		HttpClientHelper.get(searchUrl("song_with_out", keyword, page), new ListHandler(SONGS, true, callback));
	}

	/**
	 * Album search is not paged, so the callback gets onListLoaded and the pageCount is dropped.
	 */
	public static void searchAlbums(String keyword, int page, LoadCallback callback) {
		HttpClientHelper.get(searchUrl("album", keyword, page), new ListHandler(ALBUMS, false, callback));
	}

	public static void searchArtists(String keyword, int page, LoadCallback callback) {
		HttpClientHelper.get(searchUrl("singer", keyword, page), new ListHandler(ALBUMS, true, callback));
	}

	public static void searchPlaylists(String keyword, int page, LoadCallback callback) {
		HttpClientHelper.get(searchUrl("songlist", keyword, page), new ListHandler(PLAYLISTS, false, callback));
	}

	/** Songs of the album whose list URL is given. */
	public static void loadAlbums(String url, LoadCallback callback) {
		// Fetches the given URL unchanged and parses its data as songs into one unpaged list.
		HttpClientHelper.get(url, new ListHandler(SONGS, false, callback));
	}

	/** Songs of the playlist whose list URL is given. */
	public static void loadSingers(String url, LoadCallback callback) {
		HttpClientHelper.get(url, new ListHandler(SONGS, false, callback));
	}

	/**
	 * Example: kind "album", keyword "a b" and page 2 fill in album, a+b (form encoding turns the
	 * space into +) and 2.
	 */
	private static String searchUrl(String kind, String keyword, int page) {
		return String.format(SEARCH, kind, URLEncoder.encode(keyword), String.valueOf(page));
	}

	/**
	 * Builds one AlbumInfo per playlist object. A playlist with no songlist gets an empty id
	 * string, and the entries {songId:7},{songId:9} give "7,9". A non-object entry in data throws,
	 * and ListHandler turns that into onLoadFailed.
	 */
	static List<AlbumInfo> parsePlaylists(JSONArray data) throws Exception {
		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject jo = data.getJSONObject(i);
			AlbumInfo info = new AlbumInfo();
			JSONArray songs = jo.optJSONArray("songlist");
			StringBuilder ids = new StringBuilder();
			for (int j = 0; songs != null && j < songs.length(); j++) {
				ids.append(j == 0 ? "" : ",").append(songs.getJSONObject(j).optString("songId"));
			}
			info.genre = ids.toString(); // the song ids: SearchResultAdapter counts them, SearchItemClickListener opens them
			info.title = jo.optString("title");
			info.artist = jo.optString("creator");
			info.creator = info.artist;
			info.picUrl = jo.optString("pic_url");
			info.count = jo.optInt("count");
			list.add(info);
		}
		return list;
	}

	/**
	 * A one-shot handler for a single request: kind picks the parser, and paged picks the callback
	 * method.
	 */
	static final class ListHandler extends TextResponseHandler {
		final int kind;
		final boolean paged;
		final LoadCallback callback;

		ListHandler(int kind, boolean paged, LoadCallback callback) {
			this.kind = kind;
			this.paged = paged;
			this.callback = callback;
		}

		@Override
		public void onText(String content) {
			List<AlbumInfo> list;
			int pageCount;
			try {
				JSONObject jo = new JSONObject(content);
				JSONArray data = jo.getJSONArray("data");
				// optInt leaves pageCount at 0 when the answer has no pageCount.
				pageCount = jo.optInt("pageCount");
				if (kind == SONGS) {
					list = AlbumEntry.toAlbumInfos(MusicApi.parseSongs(data));
				} else if (kind == ALBUMS) {
					list = MusicApi.parseAlbums(data);
				} else {
					list = parsePlaylists(data);
				}
			} catch (Exception e) {
				onError(e);
				return;
			}
			// The callback runs outside the try, so an exception it throws is not reported back as
			// a load failure.
			if (paged) {
				callback.onPageLoaded(list, pageCount);
			} else {
				callback.onListLoaded(list);
			}
		}

		@Override
		public void onError(Throwable error) {
			callback.onLoadFailed();
		}
	}
}
