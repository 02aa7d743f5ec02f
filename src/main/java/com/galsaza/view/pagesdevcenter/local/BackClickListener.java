/*
 * Click handler for the settings screen's back view; it delegates to
 * LocalSettingActivity.saveAndExit, which saves any toggled sources.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final LocalSettingActivity activity;

	BackClickListener(LocalSettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.saveAndExit();
	}
}
