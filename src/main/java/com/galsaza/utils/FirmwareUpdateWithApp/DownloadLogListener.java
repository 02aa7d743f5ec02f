/*
 * Receives progress and completion events from a firmware DownloadTask and only writes them to the
 * log; it keeps its DownloadRunnable but never reads it.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.util.Log;

import com.galsaza.utils.FirmwareUpdateWithApp.download.DownloadListener;

final class DownloadLogListener implements DownloadListener {
	final DownloadRunnable owner;

	DownloadLogListener(DownloadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int downloadedSize) {
		Log.i("FirmwareDownloadService", new StringBuilder()
				.append("down size =").append(downloadedSize).toString());
	}

	@Override
	public final void onComplete() {
		Log.i("FirmwareDownloadService", "download complete");
	}

}
