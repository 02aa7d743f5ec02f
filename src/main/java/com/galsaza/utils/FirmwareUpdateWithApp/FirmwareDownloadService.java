/*
 * Android service that owns the download thread: onCreate starts one DownloadRunnable, which keeps
 * working through the download record. removeDownloadRecord is the only place in these files where
 * entries leave the record. It is also where a product's productinfo.txt is marked finished, which
 * FirmwareChecker.reportVersionStatus waits for before reporting an update.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.config.StoragePaths;
import com.galsaza.view.alarm.format.StringUtils;

public class FirmwareDownloadService extends Service {
	public static final String downloadDir = StoragePaths.baseDir;
	/**
	 * Same file as FirmwareChecker.recordPath.
	 */
	public static final String downloadRecordPath = downloadDir
			+ "/downloadrecord.txt";
	private final int retryLimit = 2;
	Context context;
	FirmwareWorker downloader = null;
	Thread downloadThread = null;

	/**
	 * Drops the url from the download record; once no other url of the same
	 * product directory is left, the product is marked as finished.
	 */
	static void removeDownloadRecord(String url, String productDir) {
		synchronized (FileTool.lockObject) {
			Log.i("FirmwareDownloadService", "get FileTool.lockObject");
			try {
				byte[] recordBytes = FileTool.readBytes(downloadRecordPath);
				String recordText = new String(recordBytes, "UTF8");
				// An empty or missing record makes the JSONObject constructor throw JSONException,
				// so nothing is written.
				JSONObject record = new JSONObject(recordText);
				record.remove(url);
				Iterator<String> iterator = record.keys();
				boolean pending = false;
				while (iterator.hasNext()) {
					if (record.getString(iterator.next()).equals(productDir)) {
						pending = true;
						break;
					}
				}
				// For example, with record u1 to A and u2 to A, removing u1 still leaves u2 for A,
				// so A stays unfinished; removing u2 next marks A's productinfo.txt finish YES.
				if (!pending) {
					String infoPath = StoragePaths.baseDir + "/" + productDir
							+ "/productinfo.txt";
					byte[] infoBytes = FileTool.readBytes(infoPath);
					String infoText = new String(infoBytes, "UTF8");
					// An empty productinfo.txt returns before the record is rewritten, so the url
					// stays in the file.
					if (StringUtils.isEmpty(infoText)) {
						return;
					}
					JSONObject info = new JSONObject(infoText);
					info.put("finish", "YES");
					FileTool.writeText(info.toString(), infoPath);
				}
				FileTool.writeText(record.toString(), downloadRecordPath);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public FirmwareDownloadService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.d("FirmwareDownloadService", "onCreate() executed");
		super.onCreate();
		context = this;
		// The thread is created once per service instance; onDestroy stops only downloader, not
		// this thread.
		if (downloadThread == null) {
			downloadThread = new Thread(new DownloadRunnable(this));
			downloadThread.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("FirmwareDownloadService", "onDestroy() executed");
		if (downloader != null) {
			downloader.stop();
			downloader = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
