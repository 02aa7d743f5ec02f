/*
 * Runnable holding an album page that closes a load without any request. It hides the dialog and
 * shows the no-more message first, then clears the loading state and ends the pull.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

/**
 * Ends a load that found every item already fetched: hides the progress dialog, says so and
 * lets the next pull run loadData again.
 */
final class LoadFinishedRunnable implements Runnable {

	private final AlbumDetailFragment fragment;

	LoadFinishedRunnable(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		// The string lookup goes through getActivity, so the fragment must be attached when this
		// runs.
		WAApplication.instance.showMessage(fragment.getActivity(),
				fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
		AlbumDetailFragment.cancelLoading(fragment);
		fragment.completeRefresh();
	}
}
