/*
 * Runs on the fragment's handler to show mode-2 results. Without an adapter, it only hides the
 * progress indicator. Otherwise it shows the empty view when items2 is null or empty and makes the
 * results view visible. It then gives the adapter mode 2 and items2, redraws it and hides the
 * progress indicator.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;

import com.galsaza.adapters2.RadioSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.detail.MediaDetailBase;

import java.util.List;

final class SecondSearchLoadUpdater implements Runnable {
	SecondSearchLoadUpdater(SecondSearchLoadCallback arg1) {
		owner = arg1;
	}

	@Override
	public void run() {
		RadioSearchAdapter adapter = owner.owner.getAdapter();
		if (adapter == null) {
			WAApplication.instance.showProgress(owner.owner.getActivity(), false, null);
			return;
		}

		List<MediaDetailBase> list = owner.owner.items2;
		if ((list == null) || ((list != null) && (list.size() <= 0))) {
			owner.owner.emptyView.setVisibility(View.VISIBLE);
		}

		owner.owner.resultsView.setVisibility(View.VISIBLE);
		adapter.setMode(2);
		adapter.setItems(list);
		adapter.notifyDataSetChanged();
		WAApplication.instance.showProgress(owner.owner.getActivity(), false, null);
	}

	final SecondSearchLoadCallback owner;
}
