/*
 * Receives mode-2 search results. On success, it appends a non-empty page to items2 and sets
 * hasMore2, then posts SecondSearchLoadUpdater, or only hides the progress indicator when there is
 * no handler. On failure, it hides progress and the loading view and shows the empty view if
 * items2 is empty. It also shows a failure message and reloads the adapter in mode 2 from items2.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.adapters2.RadioSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.detail.MediaDetailBase;
import com.galsaza.qingting.api.SearchCallback;

import java.util.List;

final class SecondSearchLoadCallback implements SearchCallback {
	SecondSearchLoadCallback(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	@Override
	public void onLoadSuccess(List<MediaDetailBase> mediaDetailBases) {
		ContentBrowseFragment.refreshFooter(owner);
		if (owner.pullToRefresh.isRefreshing()) {
			owner.pullToRefresh.onRefreshComplete();
		}

		// A null or empty page ends paging for mode 2, so offset2 is no longer advanced on pull.
		if ((mediaDetailBases == null) || (mediaDetailBases.size() == 0)) {
			owner.hasMore2 = false;
		} else {
			// Pages accumulate in items2 in arrival order.
			owner.items2.addAll(mediaDetailBases);
			owner.hasMore2 = true;
		}

		if (owner.handler == null) {
			WAApplication.instance.showProgress(owner.getActivity(), false, null);
		} else {
			owner.handler.post(new SecondSearchLoadUpdater(this));
		}
	}

	@Override
	public void onLoadError() {

		WAApplication.instance.showProgress(owner.getActivity(), false, null);
		owner.pullToRefresh.setVisibility(View.VISIBLE);
		owner.loadingView.setVisibility(View.GONE);
		// The empty view appears only when no earlier mode-2 items exist.
		if ((owner.items2 == null) || ((owner.items2 != null) && (owner.items2.size() <= 0))) {
			owner.emptyView.setVisibility(View.VISIBLE);
		}
		ContentBrowseFragment.refreshFooter(owner);
		owner.hasMore2 = false;

		// Any exception while showing the message or updating the adapter is swallowed, and the
		// refresh spinner is still stopped afterwards.
		try {
			String failedString = WAApplication.instance.getResources().getString(R.string.sourcemanage_iheart_search_006);
			WAApplication.instance.showMessage(owner.getActivity(), failedString);
			RadioSearchAdapter adapter = owner.getAdapter();
			if (adapter == null) {
				return;
			}
			adapter.setMode(2);
			adapter.setItems(owner.items2);
			adapter.notifyDataSetChanged();
		} catch (Exception localException) {
		}
		if (owner.pullToRefresh.isRefreshing()) {
			owner.pullToRefresh.onRefreshComplete();
		}
	}

	final ContentBrowseFragment owner;
}
