/*
 * Finds a cover image URL for an album on a background thread by querying a remote music search
 * service over HTTP. It first looks for a song whose artist matches, then asks for that song's
 * details. When no song is found, or the details carry no picture, it falls back to the artist's
 * profile picture. onPostExecute runs on the main thread and passes the URL, or null, to the
 * callback. Every failure on the way is logged and turns into a null result rather than an
 * exception.
 */
package com.galsaza.store;

import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.model.AlbumInfo;

public final class ArtUrlFetcher extends AsyncTask {

	ImageView imageView = null;
	AlbumInfo item = null;
	/**
	 * The caller sets this before execute; if it is left null, the result is dropped.
	 */
	ArtUrlCallback callback;

	public ArtUrlFetcher(AlbumInfo item) {
		this.item = item;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		// The song search runs first, and its id, or null, decides which path resolveCover takes.
		return resolveCover(item, searchSongCover(item));
	}

	private static String searchArtistCover(AlbumInfo item) {
		String artistName = item.artist;
		String coverUrl = null;

		// The greedy patterns drop everything from the first opening bracket to the last closing
		// one. For example, "Band (Live) [HD]" becomes "Band" followed by trailing spaces.
		artistName = artistName.replaceAll("\\(.*\\)", "")
				.replaceAll("<.*>", "").replaceAll("\\[.*\\]", "");
		if (artistName.trim().length() != 0) {
			String url = null;

			try {
				// The query uses the uppercased name. The trailing parameter is the current time
				// in milliseconds, so every request URL differs.
				url = String
						.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s",
								new Object[] {
										URLEncoder.encode(
												artistName.toUpperCase(),
												"utf-8"), "" + System.currentTimeMillis() });
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				url = null;
			}

			if (url != null) {
				String response = httpGet(url);

				if (response != null) {
					String artistId = null;
					try {
						JSONObject resultObj = new JSONObject(response);

						if (!resultObj.has("artist")) {
							return coverUrl;
						}

						JSONArray artistArray = new JSONObject(response)
								.getJSONArray("artist");

						// Takes the first result whose cleaned name contains the cleaned artist
						// name, and this comparison is case-sensitive.
						for (int i = 0; i < artistArray.length(); i++) {
							JSONObject jo = (JSONObject) artistArray.get(i);
							String aName = jo.getString("artistname");
							aName = aName.replaceAll("\\(.*\\)", "")
									.replaceAll("<.*>", "")
									.replaceAll("\\[.*\\]", "");

							if (aName.contains(artistName)) {
								artistId = jo.getString("artistid");
								break;
							}
						}
					} catch (JSONException e2) {
						e2.printStackTrace();
						artistId = null;
					}

					String infoUrl = String
							.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.artist.getInfo&format=json&callback=&tinguid=%s&_=%s",
									new Object[] { artistId,
											"" + System.currentTimeMillis() });
					String infoResponse = httpGet(infoUrl);

					if (infoResponse != null) {
						try {
							JSONObject albumOjb = new JSONObject(
									infoResponse);
							// pic_premium wins over avatar_big; with neither, the result stays
							// null.
							if (albumOjb.has("pic_premium")) {
								coverUrl = albumOjb
										.getString("pic_premium");
							} else if (albumOjb.has("avatar_big")) {
								coverUrl = albumOjb
										.getString("avatar_big");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return coverUrl;
	}

	private static String searchSongCover(AlbumInfo item) {
		String songName = item.title;
		String songId = null;

		songName = songName.replaceAll("\\(.*\\)", "").replaceAll("<.*>", "")
				.replaceAll("\\[.*\\]", "");
		// A title that is empty after stripping skips the search and yields null.
		if (songName.trim().length() != 0) {
			String url = null;

			try {
				String format = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s";
				Object[] args = new Object[2];
				args[0] = URLEncoder.encode(songName, "utf-8");
				args[1] = System.currentTimeMillis() + "";

				url = String.format(format, args);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				url = null;
			}

			if (url != null) {
				String response = httpGet(url);

				if (response != null) {
					try {
						JSONObject jsonObo = new JSONObject(response);
						if (jsonObo.has("song")) {

							JSONArray songArray = new JSONObject(response)
									.getJSONArray("song");
							// Unlike the artist search, both sides are uppercased here, so "adele"
							// matches "ADELE".
							String artistName = item.artist.replaceAll(
									"\\(.*\\)", "").replaceAll("<.*>", "");
							artistName = artistName.replaceAll("\\[.*\\]", "")
									.toUpperCase();

							for (int i = 0; i < songArray.length(); i++) {
								JSONObject jo = (JSONObject) songArray.get(i);
								String aName = jo.getString("artistname");
								aName = aName.replaceAll("\\(.*\\)", "")
										.replaceAll("<.*>", "");
								aName = aName.replaceAll("\\[.*\\]", "")
										.toUpperCase();

								// Only the first matching songid is kept.
								if (aName.contains(artistName)) {
									songId = jo.getString("songid");
									break;
								}
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						songId = null;
					}
				}
			}
		}
		return songId;
	}

	private static String resolveCover(AlbumInfo item, String songId) {
		String coverUrl = null;
		// With no song match, it goes straight to the artist picture.
		if (songId == null) {
			coverUrl = searchArtistCover(item);
		} else {
			String songInfoUrl = String
					.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.song.play&songid=%s",
							new Object[] { songId });
			String songInfo = httpGet(songInfoUrl);
			if (songInfo != null) {
				try {
					JSONObject songJsonObj = new JSONObject(songInfo);
					// Cover fields are read from the nested songinfo object. A reply without it
					// throws, is logged and leaves the cover null, which triggers the artist
					// fallback below.
					songJsonObj = songJsonObj.getJSONObject("songinfo");
					if (songJsonObj.has("pic_premium")) {
						coverUrl = songJsonObj.getString("pic_premium");
					} else if (songJsonObj.has("avatar_big")) {
						coverUrl = songJsonObj.getString("avatar_big");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Falls back to the artist only when the details arrived but held no picture. A
				// failed details request returns null.
				if (coverUrl == null) {
					coverUrl = searchArtistCover(item);
				}
			}
		}
		return coverUrl;
	}

	private static String httpGet(String urlPath) {

		URL url;
		try {
			url = new URL(urlPath);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			// The 17-second connect and read limits bound how long the background thread can block
			// on each request.
			connection.setConnectTimeout(17000);
			connection.setReadTimeout(17000);
			connection.connect();

			int responseCode = connection.getResponseCode();
			// Any status other than 200, or any exception, gives null.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream tmpInput = connection.getInputStream();
				BufferedInputStream bufInput = new BufferedInputStream(
						tmpInput);
				final int BUF_SIZE = 1024;
				byte[] buf = new byte[BUF_SIZE];
				StringBuffer result = new StringBuffer();

				int len = 0;
				while ((len = bufInput.read(buf)) >= 0) {
					// Each chunk is decoded on its own with the platform default charset.
					String buffer = new String(buf, 0, len);
					result.append(buffer);
				}
				bufInput.close();
				String response = result.toString();
				connection.disconnect();

				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the main thread after doInBackground returns.
		String url = (String) result;

		super.onPostExecute(url);
		if (callback != null) {
			callback.onResult(url);
		}
	}

}
