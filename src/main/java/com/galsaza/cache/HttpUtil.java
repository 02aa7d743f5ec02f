/*
 * Blocking HTTP helpers used by the art lookups: a text GET and a bitmap download. Both return
 * null on any failure instead of throwing.
 */
package com.galsaza.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public final class HttpUtil {
	/**
	 * Returns the body only for HTTP 200. Other statuses and errors while reading return null.
	 * Connection setup errors print a trace and return null, and the connection is disconnected in
	 * every case.
	 */
	public static String httpGet(String url) {
		HttpURLConnection conn = null;

		try {

			URL requestUrl = new URL(url);
			conn = (HttpURLConnection) requestUrl.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.connect();

			try {

				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

					InputStream in = conn.getInputStream();
					BufferedInputStream bin = new BufferedInputStream(in);

					// Each 256-byte chunk is turned into text on its own, using the platform
					// default charset.
					byte[] temp = new byte[256];
					StringBuffer stringBuffer = new StringBuffer();
					int readCount = -1;
					while ((readCount = bin.read(temp)) >= 0) {
						stringBuffer.append(new String(temp, 0, readCount));
					}

					bin.close();

					return stringBuffer.toString();
				}

			} catch (Exception err) {
			}

		} catch (Exception err2) {
			err2.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception err) {
				}
			}
		}

		return null;
	}

	/**
	 * Decodes at full size; the result is null for a null URL, a status other than 200, or any
	 * failure.
	 */
	public static Bitmap downloadBitmap(String url) {
		Bitmap bmp = null;
		bmp = dowImgBitmap(url);
		return bmp;

	}

	private static Bitmap dowImgBitmap(String url) {
		if (url != null) {
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpParams httpParams = httpClient.getParams();
				// Connect timeout 10 seconds and socket read timeout 15 seconds, both in
				// milliseconds.
				httpParams.setParameter("http.connection.timeout", 10000);
				httpParams.setParameter("http.socket.timeout", 15000);
				HttpGet httpGet = new HttpGet(url);

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				HttpResponse httpResponse = httpClient.execute(httpGet);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// 响应正常
					HttpEntity entity = httpResponse.getEntity();
					Bitmap bit = BitmapFactory.decodeStream(entity.getContent(), null, options);

					return bit;
				}
			} catch (Throwable t) {
			}
		}

		return null;
	}

}
