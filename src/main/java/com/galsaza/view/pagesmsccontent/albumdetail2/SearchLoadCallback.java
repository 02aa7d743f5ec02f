/*
 * Receives mode-1 search results. On success, it appends a non-empty page to items1 and sets
 * hasMore1, then posts SearchLoadUpdater to fill the adapter, or only hides the progress indicator
 * when there is no handler. On failure, it hides progress and the loading view and shows the empty
 * view if items1 holds nothing. It also shows a failure message and puts the existing items1 back
 * into the adapter in mode 1.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.adapters2.RadioSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.detail.MediaDetailBase;
import com.galsaza.qingting.api.SearchCallback;

import java.util.List;

final class SearchLoadCallback implements SearchCallback {
	SearchLoadCallback(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	@Override
	public void onLoadSuccess(List<MediaDetailBase> mediaDetailBases) {
		ContentBrowseFragment.refreshFooter(owner);
		if (owner.pullToRefresh.isRefreshing()) {
			owner.pullToRefresh.onRefreshComplete();
		}

		// A null or empty page marks the end of results, so LoadMoreRefreshListener stops
		// advancing offset1.
		if ((mediaDetailBases == null) || (mediaDetailBases.size() == 0)) {
			owner.hasMore1 = false;
		} else {
			// Pages accumulate: each new page is appended after the items already in items1.
			owner.items1.addAll(mediaDetailBases);
			owner.hasMore1 = true;
		}

		if (owner.handler == null) {
			WAApplication.instance.showProgress(owner.getActivity(), false, null);
		} else {
			owner.handler.post(new SearchLoadUpdater(this));
		}

	}

	@Override
	public void onLoadError() {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
		owner.pullToRefresh.setVisibility(View.VISIBLE);
		owner.loadingView.setVisibility(View.GONE);
		// The empty view appears only when nothing was loaded before, so earlier pages stay
		// visible after a failed page.
		if ((owner.items1 == null) || ((owner.items1 != null) && (owner.items1.size() <= 0))) {
			owner.emptyView.setVisibility(View.VISIBLE);
		}
		ContentBrowseFragment.refreshFooter(owner);
		owner.hasMore1 = false;
		// Any exception from the message or adapter steps is swallowed here.
		try {
			String failedString = WAApplication.instance.getResources().getString(R.string.sourcemanage_iheart_search_006);
			WAApplication.instance.showMessage(owner.getActivity(), failedString);

			RadioSearchAdapter adapter = owner.getAdapter();
			if (adapter == null) {
				return;
			}
			adapter.setMode(1);
			adapter.setItems(owner.items1);
			adapter.notifyDataSetChanged();
		} catch (Exception localException) {
		}
		// The pull-to-refresh spinner is stopped after the list has been updated.
		if (owner.pullToRefresh.isRefreshing()) {
			owner.pullToRefresh.onRefreshComplete();
		}
	}

	final ContentBrowseFragment owner;
}
