/*
 * Runnable that shows station results in the fragment. It binds resultsFour to the shared result
 * adapter as view type 3, after making the header visible and setting the empty hint.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.adapters.SearchMainAdapter;

import java.util.List;

final class StationListRefreshTask implements Runnable {
    final TabFourSearchCallback loadCallback;

    @Override
    public final void run() {
        SearchMainAdapter adapter = loadCallback.fragment.getResultAdapter();
        // With no adapter only the progress indicator is turned off, and neither the header nor
        // the hint is touched.
        if (adapter == null) {
            WAApplication.instance.showProgress(loadCallback.fragment.getActivity(), false, null);
            return;
        }
        List list = loadCallback.fragment.resultsFour;
        loadCallback.fragment.headerView.setVisibility(View.VISIBLE);
        // A null or empty list shows the hint, and any results hide it.
        if (null != list && list.size() > 0) {
            loadCallback.fragment.emptyHintView.setVisibility(View.GONE);
        } else {
            loadCallback.fragment.emptyHintView.setVisibility(View.VISIBLE);
        }
        adapter.setViewType(3);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    StationListRefreshTask(TabFourSearchCallback stationlistloadcallback) {
        loadCallback = stationlistloadcallback;
    }
}
