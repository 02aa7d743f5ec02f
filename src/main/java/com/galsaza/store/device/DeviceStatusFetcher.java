/*
 * Polls a speaker's getUpgradeStatus on its own thread, once a second, and maps each status string
 * to one FirmwareDownloadListener call. Terminal states return at once: failures, "done", "none"
 * after the command was answered, a reboot after upgrading, or too many misses. All other states
 * keep polling. The command state comes from UpgradeQueue, and each request goes through
 * FirmwareApi.httpGet.
 */
package com.galsaza.store.device;

import com.galsaza.store.firmware.FirmwareApi;
import com.galsaza.utils.FirmwareUpdateWithApp.UpgradeQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows a speaker's own firmware update: polls its upgrade state once a second
 * (httpapi.asp?command=getUpgradeStatus -> {"status":"...","progress":"0-100"}) and reports each
 * state to the listener until the update ends. "none" ends it only when read after the speaker has
 * answered the app's upgrade command (UpgradeQueue): before, the speaker has not begun.
 */
public final class DeviceStatusFetcher {
	/**
	 * 900 rounds with a one-second sleep each give at least 15 minutes before the fetch gives up
	 * with onProgress(-100).
	 */
	private static final int MAX_POLLS = 900;
	/**
	 * The number of consecutive rounds without a readable status before onDownloadError; any
	 * readable answer resets the count.
	 */
	private static final int MAX_MISSES = 5;

	private DeviceStatusFetcher() {
	}

	/**
	 * Null arguments return without any call. Otherwise every listener call comes from the
	 * background thread, not the caller's.
	 */
	public static void fetch(final String ip, final FirmwareDownloadListener listener) {
		if (ip == null || listener == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				poll(ip, listener);
			}
		}, "DeviceStatusFetcher").start();
	}

	static void poll(String ip, FirmwareDownloadListener listener) {
		boolean upgrading = false;
		int misses = 0;
		for (int i = 0; i < MAX_POLLS; i++) {
			// Sampled before the request, so a "none" ends polling only if the command was already
			// answered when the status was asked.
			boolean commandUnanswered = UpgradeQueue.awaitsAnswer(ip);
			String text = FirmwareApi.httpGet("http://" + ip + "/httpapi.asp?command=getUpgradeStatus", 5000);
			String status = null;
			int progress = 0;
			if (text != null) {
				try {
					JSONObject json = new JSONObject(text);
					status = json.optString("status");
					// A missing status reads as "" and matches no branch; a non-numeric progress
					// keeps the status and uses 0.
					progress = Integer.parseInt(json.optString("progress", "0").trim());
				} catch (JSONException e) {
					status = null;
				} catch (NumberFormatException e) {
					progress = 0;
				}
			}
			if (status == null) {
				// A speaker that was writing its firmware goes quiet while it reboots.
				if (upgrading) {
					listener.onProgress(100);
					return;
				}
				// Five failed rounds in a row, with no upgrade under way, end the fetch as an
				// error.
				if (++misses >= MAX_MISSES) {
					listener.onDownloadError();
					return;
				}
			} else {
				misses = 0;
				if (status.equals("none")) {
					if (!commandUnanswered) {
						listener.onNoNewVersion();
						return;
					}
				} else if (status.equals("downloading")) {
					listener.onDownloading();
				} else if (status.equals("download_complete")) {
					listener.onDownloadComplete();
				} else if (status.equals("download_ok")) {
					listener.onDownloadOk();
				} else if (status.equals("download_failed")) {
					listener.onDownloadFailed();
					return;
				} else if (status.equals("download_aborted")) {
					listener.onDownloadAborted();
					return;
				} else if (status.equals("firmware_error")) {
					listener.onFirmwareError();
					return;
				} else if (status.equals("upgrading")) {
					// The first "upgrading" also reports onDownloadOk, so a listener that missed
					// the download states still moves on; onUpgradeStarted then comes once.
					if (!upgrading) {
						upgrading = true;
						listener.onDownloadOk();
						listener.onUpgradeStarted();
					}
					// Capped at 99 so that 100 only ever signals completion, either done or a
					// reboot.
					listener.onProgress(Math.min(progress, 99));
				} else if (status.equals("upgrade_failed")) {
					listener.onUpgradeFailed();
					return;
				} else if (status.equals("done")) {
					listener.onProgress(100);
					return;
				}
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
		listener.onProgress(-100);
	}
}
