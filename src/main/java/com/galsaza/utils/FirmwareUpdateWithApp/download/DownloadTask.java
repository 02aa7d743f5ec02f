/*
 * Bytes stream into a sibling ".part" file, which is renamed to the target name only once the
 * count matches the announced size. Readers that skip .part files therefore never see a
 * half-written image. setListener closes the stream and disconnects, so each instance can download
 * only once.
 */
package com.galsaza.utils.FirmwareUpdateWithApp.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one file into a folder (named as the last part of its URL). The constructor opens the
 * connection and learns the size; setListener runs the download on the calling thread and reports
 * its progress to the listener. A failed download leaves no partial file and throws.
 */
public final class DownloadTask {
	private final HttpURLConnection connection;
	private final File target;
	private final int size;

	public DownloadTask(Context context, String url, File dir) throws IOException {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// A URL ending in "/fw/image.bin" is saved as dir/image.bin.
		this.target = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		this.connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(30000);
		// getResponseCode sends the request, so the constructor already does network I/O and
		// cannot run on Android's main thread.
		if (connection.getResponseCode() != 200) {
			connection.disconnect();
			throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
		}
		// This is -1 when the server sends no length; the size check in setListener is then
		// skipped.
		this.size = connection.getContentLength();
	}

	public int getSize() {
		return size;
	}

	public void setListener(DownloadListener listener) throws IOException {
		File part = new File(target.getPath() + ".part");
		InputStream in = connection.getInputStream();
		FileOutputStream out = new FileOutputStream(part);
		int done = 0;
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				done += n;
				listener.onProgress(done);
			}
		} finally {
			out.close();
			in.close();
			connection.disconnect();
		}
		// Reads as (size known and count differs) or rename failed. For example, size 1000 with
		// 900 bytes read deletes the .part file and throws, and onComplete is not called.
		if (size >= 0 && done != size || !part.renameTo(target)) {
			part.delete();
			throw new IOException("incomplete download of " + target.getName());
		}
		listener.onComplete();
	}
}
