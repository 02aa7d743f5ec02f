/*
 * Upgrade commands run one at a time on a single worker thread, in the order enqueue was called.
 * Each speaker's address stays in unanswered from enqueue until its send has returned, and
 * awaitsAnswer reads that list from other threads. send picks its command from what localFirmware
 * finds on disk. For StartUpgrade it first waits in awaitFirmwareServer until the app's firmware
 * server accepts local connections, so the speaker's fetch does not reach a port that is still
 * closed.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.config.StoragePaths;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.firmware.FirmwareApi;
import com.galsaza.utils.HexUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts firmware upgrades one speaker at a time. A speaker is told StartCheck (it fetches and
 * writes the newer firmware from its update server); when the app holds a finished download for
 * it (see FirmwareChecker), it is told StartUpgrade:<hex url> instead, the address of that file on
 * the app's firmware server (FirmwareWorker).
 */
public final class UpgradeQueue {
	/**
	 * A single thread, so a second speaker's command is not sent until the first one's request has
	 * returned.
	 */
	private static final ExecutorService queue = Executors.newSingleThreadExecutor();
	/** The addresses of the speakers whose command is queued or sent and not yet answered. */
	private static final List<String> unanswered = new CopyOnWriteArrayList<String>();

	private UpgradeQueue() {
	}

	public static void enqueue(final DeviceItem device) {
		if (device == null || device.ip == null) {
			return;
		}
		// Added before the task is queued, so awaitsAnswer is true at once. Enqueuing the same
		// address twice adds it twice, and each finished task removes one copy, so it stays true
		// until both have run.
		unanswered.add(device.ip);
		queue.execute(new Runnable() {
			@Override
			public void run() {
				try {
					send(device);
				} finally {
					// In finally, so an exception in send still clears the entry.
					unanswered.remove(device.ip);
				}
			}
		});
	}

	/** Whether a command to the speaker at ip is queued or sent and not yet answered. */
	public static boolean awaitsAnswer(String ip) {
		return unanswered.contains(ip);
	}

	static void send(DeviceItem device) {
		String command = "StartCheck";
		File firmware = localFirmware(device);
		if (firmware != null) {
			command = "StartUpgrade";
			String url = "http://" + NetworkUtils.getIpAddress(WAApplication.instance) + ":"
					+ FirmwareWorker.PORT + "/" + firmware.getParentFile().getName() + "/" + firmware.getName();
			try {
				command += ":" + HexUtils.toHex(url.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always there
			}
			// If the server never opens within the wait, the command is sent anyway.
			awaitFirmwareServer();
		}
		// The answer is only logged; nothing here checks it or retries.
		String answer = FirmwareApi.httpGet("http://" + device.ip + "/httpapi.asp?command=" + command, 10000);
		Log.i("UpgradeQueue", device.ip + " " + command + " -> " + answer);
	}

	/**
	 * The app's firmware server runs while the upgrade screen (DeviceNewUpgradeActivity) is open, and
	 * each caller starts that screen just after queuing the speaker: the speaker is told to fetch only
	 * once the server takes connections (at most 10 s on).
	 */
	static void awaitFirmwareServer() {
		// Up to 50 tries 200 ms apart; a connection that opens is closed at once, since it only
		// probes the port. An interrupt ends the wait early.
		for (int i = 0; i < 50; i++) {
			try {
				new Socket(InetAddress.getLoopbackAddress(), FirmwareWorker.PORT).close();
				return;
			} catch (IOException notYet) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * Scans the storage folders on every call, just as send does.
	 */
	public static boolean hasFirmwareFor(DeviceItem device) {
		return localFirmware(device) != null;
	}

	/** The firmware image of a finished download in the speaker's product folder, or null. */
	static File localFirmware(DeviceItem device) {
		// "uuid:AB12 CD34EF" becomes "AB12CD34EF", and its first 8 characters "AB12CD34" must
		// begin the folder name. Fewer than 8 characters, or a base folder that cannot be listed,
		// gives null.
		String uuid = device.uuid == null ? "" : device.uuid.replace("uuid:", "").replaceAll("\\s*", "");
		File[] dirs = new File(StoragePaths.baseDir).listFiles();
		if (uuid.length() < 8 || dirs == null) {
			return null;
		}
		for (File dir : dirs) {
			File info = new File(dir, "productinfo.txt");
			// Only folders whose productinfo.txt contains "YES" count.
			if (dir.getName().startsWith(uuid.substring(0, 8)) && info.exists()
					&& new String(FileTool.readBytes(info.getPath())).contains("YES")) {
				// the image is the folder's largest file (the other one holds the release number)
				File image = null;
				File[] files = dir.listFiles(new ProductFileFilter(null));
				for (int i = 0; files != null && i < files.length; i++) {
					// Files ending in .part are skipped, so a download that DownloadTask has not
					// yet renamed is never chosen.
					if (!files[i].getName().endsWith(".part") && (image == null || files[i].length() > image.length())) {
						image = files[i];
					}
				}
				// A matching folder without an image does not end the search; the next folder is
				// tried.
				if (image != null) {
					return image;
				}
			}
		}
		return null;
	}
}
