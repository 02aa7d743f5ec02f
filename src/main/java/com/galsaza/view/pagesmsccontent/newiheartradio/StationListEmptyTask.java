/*
 * Runnable that reports an empty station search. It shows the sourcemanage_iheart_search_006
 * message over the fragment's activity. Then, if the shared result adapter exists, it switches the
 * adapter to view type 3 and rebinds it to resultsFour.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapters.SearchMainAdapter;

final class StationListEmptyTask implements Runnable {
    final TabFourSearchCallback loadCallback;

    @Override
    public final void run() {
        // Any exception thrown while showing the message or rebinding is caught and dropped, so
        // whatever steps remain are skipped.
        try {
            WAApplication.instance.showMessage(loadCallback.fragment.getActivity(),
                    loadCallback.fragment.resources.getString(R.string.sourcemanage_iheart_search_006));
            SearchMainAdapter adapter = loadCallback.fragment.getResultAdapter();
            if (adapter != null) {
                adapter.setViewType(3);
                adapter.setItems(loadCallback.fragment.resultsFour);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    StationListEmptyTask(TabFourSearchCallback stationlistloadcallback) {
        loadCallback = stationlistloadcallback;
    }
}
