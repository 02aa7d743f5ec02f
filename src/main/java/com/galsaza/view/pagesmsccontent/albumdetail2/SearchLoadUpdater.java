/*
 * Runs on the fragment's handler to show mode-1 results. Without an adapter, it only hides the
 * progress indicator. Otherwise it reveals the results view and shows the empty view when items1
 * is null or empty. It then puts the adapter in mode 1 with items1, redraws it and hides the
 * progress indicator.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;

import com.galsaza.adapters2.RadioSearchAdapter;
import com.galsaza.app.WAApplication;

import java.util.List;

final class SearchLoadUpdater implements Runnable {
	SearchLoadUpdater(SearchLoadCallback arg1) {
		owner = arg1;
	}

	@Override
	public void run() {
		RadioSearchAdapter adapter = owner.owner.getAdapter();

		if (adapter == null) {
			WAApplication.instance.showProgress(owner.owner.getActivity(), false, null);
			return;
		}

		List list = owner.owner.items1;
		owner.owner.resultsView.setVisibility(View.VISIBLE);
		if ((list == null) || ((list != null) && (list.size() <= 0))) {
			owner.owner.emptyView.setVisibility(View.VISIBLE);
		}

		adapter.setMode(1);
		adapter.setItems(list);
		adapter.notifyDataSetChanged();
		WAApplication.instance.showProgress(owner.owner.getActivity(), false, null);
	}

	final SearchLoadCallback owner;
}
