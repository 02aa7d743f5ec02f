/*
 * Click listener whose onClick has an empty body, so tapping the button changes no selection and
 * opens nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * The download button: the app downloads no songs to the phone, so a tap does nothing.
 */
final class RecentlyDownloadClickListener implements View.OnClickListener {
	final TabMusicRecentlyMgtActivity activity;

	RecentlyDownloadClickListener(TabMusicRecentlyMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
