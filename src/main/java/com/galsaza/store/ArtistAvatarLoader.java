/*
 * Loads a circular artist avatar on a background thread and puts it into an ImageView. The key is
 * either a direct image URL or, in artist-search mode, a search URL that two HTTP lookups turn
 * into the artist's avatar URL. The image is fetched through Universal Image Loader and clipped to
 * a circle at most 100 pixels wide. It is stored in a static map under the key and set on the view
 * only if the view's tag still equals that key.
 */
package com.galsaza.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圆形头像异步加载器
 */
public final class ArtistAvatarLoader extends
		AsyncTask {
	Context context = null;
	ImageView imageView = null;
	public static String searchUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=";
	/**
	 * All tasks share this map, keyed by artistKey, and this class only writes to it.
	 */
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	/**
	 * Holds either an image URL or, when useArtistSearch is set, a search URL. It is also compared
	 * against the view's tag.
	 */
	String artistKey = "";
	/**
	 * Compared exactly against each trimmed artistname in the search results.
	 */
	String artistName = "";
	boolean useArtistSearch = false;

	
	public ArtistAvatarLoader(Context ctx, ImageView imgView, String ary1,
			String ary2, boolean artistMode) {
		this.artistKey = ary1;
		this.artistName = ary2;
		this.context = ctx;
		this.imageView = imgView;
		useArtistSearch = artistMode;
	}


	private Bitmap createRoundAvatar() {
		String picUrl = artistKey;
		Bitmap finalBmp = null;

		// resolve the avatar url from the artist search url
		if (useArtistSearch) {
			picUrl = fetchArtistAvatar(artistKey);
		}

		// request pic
		if (picUrl != null && picUrl.trim().length() > 0) {

			// A synchronous load is possible because this runs on the background thread. A failed
			// load falls back to the preset drawable.
			Bitmap src = ImageLoader.getInstance().loadImageSync(picUrl,
					WAApplication.instance.imageOptions);
			if (src == null) {
				src = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.global_preset_001);
			}

			try {
				int width = src.getWidth();
				int height = src.getHeight();

				// The side is the larger dimension capped at 100, so 640x480 gives 100 and 60x40
				// gives 60. A non-square source is stretched to fill the square.
				int size = width > height ? width : height;
				size = size > 100 ? 100 : size;

				Bitmap outBmp = Bitmap
						.createBitmap(size, size, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(outBmp);

				final int color = 0xff000000;
				final Paint paint = new Paint();

				final RectF rectF = new RectF(0, 0, size, size);
				// The integer division happens before the float conversion, so a 99-pixel side
				// gets radius 49. A corner radius of half the side makes the rounded rectangle a
				// circle.
				final float roundPx = size / 2;

				paint.setAntiAlias(true);
				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(color);
				canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

				// SRC_IN keeps source pixels only where the black circle is already opaque, so
				// everything outside the circle stays transparent.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(src, null, rectF, paint);

				finalBmp = outBmp;

			} catch (Exception e) {
				// If drawing fails, the unclipped source is cached and shown instead.
				e.printStackTrace();
				finalBmp = src;
			}

			bitmapCache.put(artistKey, finalBmp);
		} else {
			// An empty or missing avatar URL caches and returns the preset drawable.
			finalBmp = BitmapFactory.decodeResource(context.getResources(),R.drawable.global_preset_001);
			bitmapCache.put(artistKey, finalBmp);
		}

		return finalBmp;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bmp = (Bitmap) result;

		// A cancelled task shows the preset image rather than its result.
		if (isCancelled())
			bmp = null;

		// The tag check stops a result for an earlier key from landing in a view that has since
		// been given another key.
		if (bmp != null
				&& imageView.getTag() != null
				&& imageView.getTag().equals(artistKey)) {
			imageView.setImageBitmap(bmp);
		} else {
			Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.global_preset_001);

			if (imageView.getTag() != null
					&& imageView.getTag()
							.equals(artistKey)) {
				imageView.setImageBitmap(defaultBmp);
			}
		}

		super.onPostExecute(bmp);
	}

	private String fetchArtistAvatar(String searchUrl) {
		// http get
		String artistID = null;
		String avatar = null;

		String picInfo = httpGet(searchUrl);
		if (picInfo == null)
			return avatar;

		// strip the JSONP wrapper
		picInfo = picInfo.replace("/**/(", "");
		picInfo = picInfo.replace(");", "");

		try {
			JSONObject artJsonObj = new JSONObject(picInfo);
			JSONArray aListJson = artJsonObj.getJSONArray("artist");
			
			if (aListJson != null && aListJson.length() > 0) {
				for (int i = 0; i < aListJson.length(); i++) {
					JSONObject jo = (JSONObject) aListJson.get(i);
					if (jo != null) {
						String aName = jo.getString("artistname");
						aName = aName.trim();
						if (aName.equals(artistName)) {
							artistID = jo.getString("artistid");
							break;
						}
					}
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// The first exact name match supplies the artist id. No match, or a blank id, returns
		// null.
		if (artistID == null || artistID.trim().length() <= 0)
			return null;

		String artInfoUrl = "";
		try {
			artInfoUrl = String
					.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.artist.getInfo&format=json&callback=&tinguid=%s&_=",
							URLEncoder.encode(artistID, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String artInfo = httpGet(artInfoUrl);
		if (artInfo == null)
			return avatar;

		artInfo = artInfo.replace("/**/(", "");
		artInfo = artInfo.replace(");", "");

		try {
			JSONObject artJsonObj = new JSONObject(artInfo);
			// A reply without avatar_big gives an empty string, which createRoundAvatar treats the
			// same as having no URL.
			avatar = artJsonObj.getString("avatar_big");
		} catch (JSONException e) {
			e.printStackTrace();
			avatar = "";
		}

		return avatar;
	}

	private static String httpGet(String urlPath) {

		URL url;
		try {
			url = new URL(urlPath);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			// These 7-second limits are shorter than the cover fetcher's. Non-200 replies and
			// exceptions give null.
			connection.setConnectTimeout(7000);
			connection.setReadTimeout(7000);
			connection.connect();

			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream tmpInput = connection.getInputStream();
				BufferedInputStream bufInput = new BufferedInputStream(
						tmpInput);
				final int BUF_SIZE = 1024;
				byte[] buf = new byte[BUF_SIZE];
				StringBuffer result = new StringBuffer();

				int len = 0;
				while ((len = bufInput.read(buf)) >= 0) {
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
	protected final Object doInBackground(Object[] arg0) {
		return createRoundAvatar();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
