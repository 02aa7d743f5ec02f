/*
 * Redraws the fragment's result list when run, and does nothing if the pull-to-refresh view or the
 * adapter is not there yet.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.adapters2.RadioSearchAdapter;

final class NotifyDataRunnable implements Runnable {
	NotifyDataRunnable(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	@Override
	public void run() {
		if (owner.pullToRefresh == null) {
			return;
		}

		RadioSearchAdapter adapter = owner.getAdapter();
		if (adapter == null) {
			return;
		}

		adapter.notifyDataSetChanged();
	}

	final ContentBrowseFragment owner;
}
