/*
 * DeviceStatusFetcher calls these from its polling thread. Apart from an interrupt, each fetch
 * ends with one terminal call: a failure method, onNoNewVersion, or onProgress with 100 or -100.
 */
package com.galsaza.store.device;

/**
 * Download and upgrade states of a speaker's firmware update, as DeviceStatusFetcher reads them
 * from the speaker. onProgress gets the upgrade percentage, 100 when done and -100 when it failed.
 */
public interface FirmwareDownloadListener {
	void onDownloading();

	void onProgress(int progress);

	void onDownloadOk();

	void onDownloadComplete();

	void onDownloadFailed();

	void onDownloadError();

	void onDownloadAborted();

	void onNoNewVersion();

	void onFirmwareError();

	void onUpgradeStarted();

	void onUpgradeFailed();
}
