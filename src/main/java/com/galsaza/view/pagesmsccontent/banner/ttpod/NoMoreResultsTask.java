/*
 * Posted when every reported song is already loaded. It shows the no-more-results message, clears
 * the fragment's loading flag and ends a pull-to-refresh still in progress.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsTask implements Runnable {
	
	NoMoreResultsTask(TtpodFragment fragment) {
		
		this.fragment = fragment;
	}

	public final void run() {
		
		WAApplication.instance.showMessage(fragment.getActivity(), fragment.resources.getString(R.string.msg_ttpod_search_no_more_results));
		
		fragment.loading = false;
		if(fragment.listView.isRefreshing())
			fragment.listView.onRefreshComplete();
	}

	private final TtpodFragment fragment;
}
