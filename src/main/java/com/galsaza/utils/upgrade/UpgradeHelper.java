/*
 * The running app's package name is used as the store id, so the page opened is always this app's
 * own. The market: link throws ActivityNotFoundException when no installed app handles it, and the
 * same id is then opened as a web address.
 */
package com.galsaza.utils.upgrade;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

/**
 * Upgrades the app itself: opens the app's page in the phone's store app, or in the browser where
 * no store app is installed.
 */
public final class UpgradeHelper {
	private UpgradeHelper() {
	}

	public static void startUpgrade(FragmentActivity activity) {
		String id = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
		}
	}
}
