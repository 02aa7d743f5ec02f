/*
 * Posted by dismissLoading once the current tab has reached its last page. Hides progress, shows
 * the no-more-results message, clears isLoading so later loads are accepted, and completes the
 * refresh.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsRunnable2 implements Runnable {
	
	private final TidalTracksFragment owner;
	
	NoMoreResultsRunnable2(TidalTracksFragment fragment)
	{
		super();
		owner = fragment;
	}
	
	public void run() {
		
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
		WAApplication.instance.showMessage(owner.getActivity(), owner.resources.getString(R.string.msg_ttpod_search_no_more_results));
		owner.isLoading = false;
		owner.completeRefresh();
	};
}
