/*
 * Timer task that hides the global progress indicator for the fragment's activity; searchAlbums
 * schedules it 15 seconds after showing progress.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideProgressTask extends TimerTask {
	final MusicSearchFragment fragment;

	HideProgressTask(MusicSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}
}
