/*
 * Runnable run after a playlist search loads. When the shared adapter exists, it makes the header
 * visible and sets the empty hint by whether resultsFive has items. It then binds that list as
 * view type 4, and only after that asks the fragment to load featured station details.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.adapters.SearchMainAdapter;

import java.util.List;

/**
 * Refreshes the shared result adapter with resultsFive, then loads the featured stations' details.
 */
final class PlaylistRefreshTask implements Runnable {
    final TabFiveSearchCallback loadCallback;

    @Override
    public final void run() {
        SearchMainAdapter adapter = loadCallback.fragment.getResultAdapter();
        // Without an adapter, the progress indicator is hidden and the featured station detail
        // load is skipped as well.
        if (adapter == null) {
            WAApplication.instance.showProgress(loadCallback.fragment.getActivity(), false, null);
            return;
        }
        List list = loadCallback.fragment.resultsFive;
        loadCallback.fragment.headerView.setVisibility(View.VISIBLE);
        if (null != list && list.size() > 0) {
            loadCallback.fragment.emptyHintView.setVisibility(View.GONE);
        } else {
            loadCallback.fragment.emptyHintView.setVisibility(View.VISIBLE);
        }
        adapter.setViewType(4);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        loadCallback.fragment.loadFeaturedStationDetails();
    }

    PlaylistRefreshTask(TabFiveSearchCallback playlistloadcallback) {
        loadCallback = playlistloadcallback;
    }
}
