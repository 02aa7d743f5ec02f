/*
 * Runnable that shows album results in the fragment. It binds resultsThree to the shared result
 * adapter as view type 2. Around that it sets the header visible and shows or hides the empty
 * hint.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.adapters.SearchMainAdapter;

import java.util.List;

final class AlbumListRefreshTask implements Runnable {
    final TabThreeSearchCallback loadCallback;

    @Override
    public final void run() {
        SearchMainAdapter adapter = loadCallback.fragment.getResultAdapter();
        // With no adapter there is nothing to bind, so only the progress indicator is turned off
        // and the views are left as they are.
        if (adapter == null) {
            WAApplication.instance.showProgress(loadCallback.fragment.getActivity(), false, null);
            return;
        } else {
            List list = loadCallback.fragment.resultsThree;

            // The hint is shown for a null or empty list and hidden once at least one result
            // exists.
            if (null != list && list.size() > 0) {
                loadCallback.fragment.emptyHintView.setVisibility(android.view.View.GONE);
            } else {
                loadCallback.fragment.emptyHintView.setVisibility(android.view.View.VISIBLE);
            }
            loadCallback.fragment.headerView.setVisibility(View.VISIBLE);
            adapter.setViewType(2);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            return;
        }
    }

    AlbumListRefreshTask(TabThreeSearchCallback albumlistloadcallback) {
        loadCallback = albumlistloadcallback;
    }
}
