/*
 * Callback through which UpgradeChecker delivers its answer.
 */
package com.galsaza.store.upgrade;

/**
 * Answer of UpgradeChecker: true when a newer firmware is ready for the speaker.
 */
public interface UpgradeCheckCallback {
	void onResult(boolean newVersion);
}
