/*
 * Runs forever on the download service's thread, turning entries of the shared download record
 * into download tasks. The record is a JSON object mapping each firmware url to its product
 * directory name under the storage base dir; FirmwareChecker fills it and this class reads it
 * under FileTool.lockObject. Each entry is handed to a DownloadTask and then removed through
 * FirmwareDownloadService.removeDownloadRecord, which marks the product finished once its last url
 * is gone.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.config.StoragePaths;
import com.galsaza.utils.FirmwareUpdateWithApp.download.DownloadTask;
import com.galsaza.view.alarm.format.StringUtils;

final class DownloadRunnable implements Runnable {
	final FirmwareDownloadService service;

	DownloadRunnable(FirmwareDownloadService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		File record = new File(
				FirmwareDownloadService.downloadRecordPath);
		String downloadUrl = "";
		String productDir = "";
		while (true) {
			try {
				JSONObject recordJson;
				// wait until the record file exists and holds pending downloads
				while (true) {
					if (record.exists()) {
						// Without network the loop waits ten seconds; a missing or empty record
						// file is polled again immediately.
						if (!NetworkUtils.isNetworkAvailable(service.context)) {
							Thread.sleep(10000L);
							continue;
						}
						byte[] recordBytes;
						// The lock keeps this read from overlapping the checker's or
						// removeDownloadRecord's rewrite of the same file.
						synchronized (FileTool.lockObject) {
							Log.i("FirmwareDownloadService", "get FileTool.lockObject");
							recordBytes = FileTool
									.readBytes(FirmwareDownloadService.downloadRecordPath);
						}
						String recordText = new String(recordBytes, "UTF8");
						if (!StringUtils.isEmpty(recordText)) {
							recordJson = new JSONObject(recordText);
							break;
						}
					}
				}

				Iterator<String> iterator = recordJson.keys();
				while (iterator.hasNext()) {
					downloadUrl = iterator.next();
					productDir = recordJson.getString(downloadUrl);
					File targetDir = new File(StoragePaths.baseDir
							+ "/" + productDir);
					DownloadTask downloadTask = new DownloadTask(
							service.context, downloadUrl,
							targetDir);
					Log.i("FirmwareDownloadService",
							new StringBuilder().append("start download ")
									.append(downloadUrl).append("  file size=")
									.append(downloadTask.getSize())
									.toString());
					downloadTask.setListener(new DownloadLogListener(this));
					// Removing the entry here means the next pass only sees urls added since this
					// one.
					FirmwareDownloadService.removeDownloadRecord(downloadUrl, productDir);
				}
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				FirmwareDownloadService.removeDownloadRecord(downloadUrl, productDir);
			}
		}
	}
}
