/*
 * Answers through the callback whether UpgradeQueue holds firmware for a device, synchronously and
 * before checkNewVersion returns.
 */
package com.galsaza.store.upgrade;

import android.content.Context;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.FirmwareUpdateWithApp.UpgradeQueue;

/**
 * Tells whether the app holds a finished firmware download for a speaker (one that cannot reach
 * the update server itself, such as a speaker in backup mode), so that UpgradeQueue can hand it over.
 */
public final class UpgradeChecker {
	private UpgradeChecker() {
	}

	public static void checkNewVersion(Context context, DeviceItem device, UpgradeCheckCallback callback) {
		// A null device gives false without asking UpgradeQueue. context plays no part in the
		// answer.
		callback.onResult(device != null && UpgradeQueue.hasFirmwareFor(device));
	}
}
