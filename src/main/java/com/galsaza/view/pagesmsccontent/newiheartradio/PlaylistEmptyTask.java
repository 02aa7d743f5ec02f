/*
 * Runnable that reports an empty playlist search. It shows the sourcemanage_iheart_search_006
 * message over the fragment's activity. Then, if the shared result adapter exists, it switches the
 * adapter to view type 4 and rebinds it to resultsFive.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapters.SearchMainAdapter;

final class PlaylistEmptyTask implements Runnable {
    final TabFiveSearchCallback loadCallback;

    @Override
    public final void run() {
        // Any exception thrown while showing the message or rebinding is caught and dropped, so
        // whatever steps remain are skipped.
        try {
            WAApplication.instance.showMessage(loadCallback.fragment.getActivity(),
                    loadCallback.fragment.resources.getString(R.string.sourcemanage_iheart_search_006));
            SearchMainAdapter adapter = loadCallback.fragment.getResultAdapter();
            if (adapter != null) {
                adapter.setViewType(4);
                adapter.setItems(loadCallback.fragment.resultsFive);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    PlaylistEmptyTask(TabFiveSearchCallback playlistloadcallback) {
        loadCallback = playlistloadcallback;
    }
}
