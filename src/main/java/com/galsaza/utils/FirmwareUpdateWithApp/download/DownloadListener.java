/*
 * DownloadTask.setListener calls onProgress with the running byte total after each chunk, and
 * onComplete only after the file is renamed.
 */
package com.galsaza.utils.FirmwareUpdateWithApp.download;

/**
 * Progress of one DownloadTask: the bytes fetched so far, then the end.
 */
public interface DownloadListener {
	void onProgress(int downloadedSize);

	void onComplete();
}
