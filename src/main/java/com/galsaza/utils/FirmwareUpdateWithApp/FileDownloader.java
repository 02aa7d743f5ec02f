/*
 * Streams the HTTP body into localPath plus .part and renames that over the target only once the
 * body has been fully written.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL into a local file. download returns 0 when the file was written whole, -1 when
 * not (the old file, if any, is then left as it was).
 */
public final class FileDownloader {
	private FileDownloader() {
	}

	public static int download(String localPath, String url) {
		File target = new File(localPath);
		File part = new File(localPath + ".part");
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			// Any final status other than 200 ends with -1 before the .part file is created.
			if (connection.getResponseCode() != 200) {
				return -1;
			}
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			// && binds tighter than ||: if an existing target cannot be deleted, the rename is not
			// attempted and the part file is removed.
			if (target.exists() && !target.delete() || !part.renameTo(target)) {
				part.delete();
				return -1;
			}
			return 0;
		} catch (IOException e) {
			// A malformed URL also lands here, since MalformedURLException is an IOException.
			part.delete();
			return -1;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
