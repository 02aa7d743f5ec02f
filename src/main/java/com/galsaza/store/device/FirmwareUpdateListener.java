/*
 * FirmwareApi calls onPreparing and then onDeviceInfoReady or onStartFailed from its own thread;
 * onProgress and onFinished come from FirmwareApi.post.
 */
package com.galsaza.store.device;

/**
 * Stages of an upgrade that the app drives for one speaker (FirmwareApi): preparing, the speaker
 * answering, progress events, and the ways it ends.
 */
public interface FirmwareUpdateListener {
	void onPreparing();

	void onDeviceInfoReady();

	void onProgress(ProgressEvent event);

	void onFinished();

	void onTimeout();

	void onStartFailed();

	void onUpgradeFailed();
}
